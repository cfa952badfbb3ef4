/*
 * Opens as an IntentInfoActivity, showing its title and the extras it was started with.
 */
package com.evrorel.shoppingguide.page.personal.msg;

import com.evrorel.shoppingguide.ui.activity.base.IntentInfoActivity;

public class MessageActivity extends IntentInfoActivity {
}
