// Stand-in for the app's backend: serves POST /loginapi.php for the accounts given as user:password:userid.
package backend;

import com.sun.net.httpserver.HttpServer;

import java.io.IOException;
import java.net.InetSocketAddress;
import java.net.URLDecoder;
import java.util.HashMap;
import java.util.Map;

public class LoginBackend {

    public static void main(String[] args) throws IOException {
        start(8080, args);
    }

    public static HttpServer start(int port, String... accounts) throws IOException {
        HttpServer server = HttpServer.create(new InetSocketAddress("localhost", port), 0);
        server.createContext("/loginapi.php", exchange -> {
            Map<String, String> form = new HashMap<>();
            for (String field : new String(exchange.getRequestBody().readAllBytes(), "UTF-8").split("&")) {
                String[] pair = field.split("=", 2);
                form.put(URLDecoder.decode(pair[0], "UTF-8"), URLDecoder.decode(pair[1], "UTF-8"));
            }
            String answer = "{\"status\":\"0\",\"message\":\"Wrong username or password\"}";
            for (String account : accounts) {
                String[] parts = account.split(":", 3);
                if ("login".equals(form.get("method")) && parts[0].equals(form.get("username")) && parts[1].equals(form.get("password"))) {
                    answer = "{\"status\":\"1\",\"message\":\"Logged in\",\"userid\":\"" + parts[2] + "\"}";
                }
            }
            byte[] bytes = answer.getBytes("UTF-8");
            exchange.sendResponseHeaders(200, bytes.length);
            exchange.getResponseBody().write(bytes);
            exchange.close();
        });
        server.start();
        return server;
    }
}
