/*
 * Runs the login screen. The login button validates the trimmed username and password, then posts
 * them through RestClient. On a non-zero status the returned user id and a logged-in flag are
 * saved in application preferences, and HomeActivity starts on a cleared task. The preview text
 * opens HomeActivity directly, without a request or saved state. Input errors, server messages,
 * JSON errors, request failures and a missing network are each reported in a dialog.
 */
package com.lantavex.view;

import android.app.ProgressDialog;
import android.content.Intent;
import android.os.Bundle;
import android.support.v7.app.ActionBar;
import android.support.v7.widget.Toolbar;
import android.util.Log;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import com.lantavex.R;
import com.lantavex.TemplateAplication;
import com.lantavex.okhttp.RestClient;
import com.lantavex.okhttp.RestError;
import com.lantavex.okhttp.RetrofitCallback;
import com.lantavex.util.Util;
import com.lantavex.util.Utils;

import org.json.JSONException;
import org.json.JSONObject;

import retrofit.client.Response;

public class LoginActivity extends BaseActivity implements View.OnClickListener{

    private ProgressDialog progress;
    private Button btnLogin;
    private TextView tvPreview;
    private EditText etUserName, etPassword;

    /**
     * Filled by validateFields and read by loginServicesResponse when it builds the request, so
     * validation must run before the call.
     */
    public String username = "";
    public String password = "";


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_login);
        initializeComponent();
    }


    @Override
    public void onResume() {
        super.onResume();
        setupToolbar();
    }

    /**
     * Both clickable views share this activity as their listener, and onClick tells them apart by
     * view id.
     */
    private void initializeComponent()
    {
        btnLogin=findViewById(R.id.activity_login_btnLogin);
        tvPreview=findViewById(R.id.activity_login_tvPriview);

        etUserName=findViewById(R.id.activity_login_etUserName);
        etPassword=findViewById(R.id.activity_login_etPassword);

        btnLogin.setOnClickListener(this);
        tvPreview.setOnClickListener(this);
    }



    /**
     * Called from onResume, so the toolbar is reapplied each time the screen returns. The action
     * bar title is blanked and the login title goes into the toolbar's own TextView instead.
     */
    private void setupToolbar() {
        Toolbar toolbar = findViewById(R.id.activity_menubar_toolbar);
        setSupportActionBar(toolbar);
        ActionBar actionBar = getSupportActionBar();
        TextView mTitle=toolbar.findViewById(R.id.actionbar_tvTitle);
        ImageView ivBack=toolbar.findViewById(R.id.activity_base_actionbar_ivBack);

        mTitle.setText(getString(R.string.login));
        ivBack.setVisibility(View.GONE);

        if (actionBar != null) {
            actionBar.setTitle("");
            actionBar.setDisplayHomeAsUpEnabled(false);
            actionBar.setDisplayShowTitleEnabled(true);
        }
    }

    /**
     * Checks the username before the password, so with both empty only the username dialog appears
     * and focus goes there. Whitespace-only input counts as empty because of trim. The request is
     * sent only when both fields are non-empty.
     */
    private void validateFields() {
        username = etUserName.getText().toString().trim();
        password = etPassword.getText().toString().trim();
        if (username.equals("")) {

            Utils.displayDialog(LoginActivity.this,getString(R.string.app_name),getString(R.string.val_enter_username), getString(android.R.string.ok),
                    "",false, false);
            etUserName.requestFocus();

        } else if (password.equals("")) {

            Utils.displayDialog(LoginActivity.this,getString(R.string.app_name),getString(R.string.val_enter_password),
                    getString(android.R.string.ok),"",false, false);

            etPassword.requestFocus();

        } else {
            loginServicesResponse();
        }
    }

    //Login Service
    private void loginServicesResponse() {
        // When isOnline is false, no request is made and the no-network dialog is shown instead.
        if (Utils.isOnline(this, true)) {
            // Final so that both callback methods can dismiss the same dialog.
            final ProgressDialog mDialog = Util.showProgressDialog(this, getString(R.string.please_wait), true);
            try {

                RetrofitCallback<Response> callback = new RetrofitCallback<Response>() {
                    @Override
                    public void success(Response response, RestError retrofitError) {
                        Util.dismissProgressDialog(mDialog);

                        String getResponse = Util.getStringFromResponse(response);

                        Log.d("loginServicesResponse", "getResponse==" + getResponse);

                        // When getResponse is null, the callback ends after dismissing the dialog
                        // and shows nothing.
                        if (getResponse != null) {
                            try {
                                JSONObject jsonObject = new JSONObject(getResponse);
                                // Status "0" shows the server message. Any other status counts as
                                // success and needs a userid key. A missing key throws
                                // JSONException, whose message is shown.
                                String status = jsonObject.getString("status");
                                String message = jsonObject.getString("message");
                                if (status.equals("0")) {
                                    Util.displayDialog(LoginActivity.this, getString(R.string.app_name),  message,
                                            getString(android.R.string.ok), "", false, false);
                                }
                                else
                                {
                                    String userID = jsonObject.getString("userid");

                                    // Both preferences are written before HomeActivity is started.
                                    TemplateAplication.getmInstance().savePreferenceDataString(getString(R.string.userID), userID);

                                    TemplateAplication.getmInstance().savePreferenceDataBoolean(getString(R.string.IsLogin),true);


                                    Intent intent = new Intent(getApplicationContext(), HomeActivity.class);
                                    // CLEAR_TASK with NEW_TASK empties the task, so Back from the
                                    // home screen does not return to login.
                                    intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK);
                                    startActivity(intent);
                                }



                            } catch (JSONException e) {
                                e.printStackTrace();
                                Util.displayDialog(getString(R.string.app_name), e.getMessage(), LoginActivity.this, false);
                            }
                        }
                    }

                    @Override
                    public void failure(RestError retrofitError) {
                        Util.dismissProgressDialog(mDialog);
                        // Shows the RestError message, and the user can retry with the login
                        // button.
                        Util.displayDialog(LoginActivity.this, getString(R.string.app_name), retrofitError.getMessage(),
                                getString(android.R.string.ok), "", false, false);
                    }
                };

                // Returns at once, and the progress dialog stays up until success or failure runs.
                RestClient.getInstance().getApiService().login("login", username,password, callback);

            } catch (Exception e) {
                e.printStackTrace();
            }
        } else
            Util.displayDialog(getApplicationContext().getString(R.string.app_name), getApplicationContext().getString(R.string.no_network_available_text), this, false);
    }


    @Override
    public void onClick(View v) {
        // Hides the keyboard for every click, before the switch.
        Utils.hideKeyboard(this);
        switch (v.getId()) {

            case R.id.activity_login_btnLogin:
                validateFields();
                break;

            case R.id.activity_login_tvPriview:
                // No flags are set here, so LoginActivity stays beneath HomeActivity and no
                // preferences are written.
                Intent intent = new Intent(getApplicationContext(), HomeActivity.class);
                startActivity(intent);
                break;
            default:
                break;
        }
    }
}
