/*
 * Target of preview and successful login; adds nothing to BaseActivity.
 */
package com.lantavex.view;

public class HomeActivity extends BaseActivity {
}
