/*
 * Opens as an IntentInfoActivity, showing its title and the extras it was started with.
 */
package com.evrorel.shoppingguide.page.personal.login;

import com.evrorel.shoppingguide.ui.activity.base.IntentInfoActivity;

public class UserLoginActivity extends IntentInfoActivity {
}
