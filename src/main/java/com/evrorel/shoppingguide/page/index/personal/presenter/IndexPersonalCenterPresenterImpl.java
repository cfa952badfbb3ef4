/*
 * Drives the personal-center tab through the IndexPersonalCenterView it is given.
 * initPersonalCenter wires the name label to the login screen. refreshPersonalInfo and
 * refreshPersonalModules each send one request built from LoginChecker's user params, then hand
 * the response to showInfo or showModules, which only set views. When logged out, the info request
 * is never sent and the header is reset instead. The two refreshes share no state and may run in
 * either order.
 */
package com.evrorel.shoppingguide.page.index.personal.presenter;

import android.content.Intent;
import android.view.View;
import android.widget.LinearLayout;

import com.dtk.lib_view.imageview.ImageLoadUtil;
import com.evrorel.shoppingguide.network.ApiService;
import com.evrorel.shoppingguide.network.ApiServiceFactory;
import com.evrorel.shoppingguide.network.Requests;
import com.evrorel.shoppingguide.page.index.personal.IndexPersonalCenterView;
import com.evrorel.shoppingguide.page.index.personal.adapter.PersonalModuleGridAdapter;
import com.evrorel.shoppingguide.page.index.personal.bean.PersonalInfoBean;
import com.evrorel.shoppingguide.page.index.personal.bean.PersonalModuleBean;
import com.evrorel.shoppingguide.page.personal.login.UserLoginActivity;
import com.evrorel.shoppingguide.ui.widget.MyGridView;
import com.evrorel.shoppingguide.util.common.LoginChecker;

import java.util.ArrayList;
import java.util.List;

/**
 * Loads the "me" tab: the stored user's name, picture, sign state and points, and the module list
 * that fills its grids and its activity picture.
 */
public class IndexPersonalCenterPresenterImpl implements IndexPersonalCenterPresenter {

    private static final String LOGIN_REGISTER = "登录/注册";

    private final IndexPersonalCenterView view;
    /**
     * One service serves both refresh calls; it is made when the presenter is built.
     */
    private final ApiService api = ApiServiceFactory.create(ApiServiceFactory.BASE_URL);

    public IndexPersonalCenterPresenterImpl(IndexPersonalCenterView view) {
        this.view = view;
    }

    @Override
    public void initPersonalCenter() {
        // The same label shows the user's name once logged in, so a click opens the login screen
        // only while LoginChecker reports no login. For a logged-in user the click does nothing.
        view.getTvPersonalLoginRegister().setOnClickListener(v -> {
            if (!LoginChecker.isLogin(view.getHostActivity())) {
                view.getHostActivity().startActivity(new Intent(view.getHostActivity(), UserLoginActivity.class));
            }
        });
    }

    @Override
    public void refreshPersonalInfo() {
        // A logged-out user gets the reset header at once, with no request.
        if (!LoginChecker.isLogin(view.getHostActivity())) {
            showInfo(null);
            return;
        }
        // The error callback is empty, so a failed request leaves the header as it was.
        Requests.run(api.fetchPersonalInfo(LoginChecker.buildUserParams(view.getHostActivity())),
                result -> showInfo(result.getData()), throwable -> {
                });
    }

    /**
     * A null info is the logged-out state: the sign block and the points row are hidden, the label
     * reads LOGIN_REGISTER and the picture is cleared. Any other info shows both blocks and fills
     * them.
     */
    private void showInfo(PersonalInfoBean info) {
        int visibility = info == null ? View.GONE : View.VISIBLE;
        view.getRelativeSignBase().setVisibility(visibility);
        view.getLinearPersonalPointInfo().setVisibility(visibility);
        if (info == null) {
            view.getTvPersonalLoginRegister().setText(LOGIN_REGISTER);
            view.getImgPersonalUserLogo().setImageDrawable(null);
            return;
        }
        view.getTvPersonalLoginRegister().setText(info.getName());
        ImageLoadUtil.loadImage(info.getAvatar(), view.getImgPersonalUserLogo(), 0);
        // Only the value 1 counts as signed: the signed-in block shows and the reminder hides. Any
        // other value, such as 0, does the reverse.
        boolean signed = info.getSigned() == 1;
        view.getLinearPersonalSignIn().setVisibility(signed ? View.VISIBLE : View.GONE);
        view.getLinearNotSignRemind().setVisibility(signed ? View.GONE : View.VISIBLE);
        view.getTvPersonalModulePointInfoNum().setText(info.getPoints());
        view.getTvPersonalModulePointInfoEstimateThisMonth().setText(info.getEstimate_this_month());
        view.getTvPersonalModulePointInfoEstimateLastMonth().setText(info.getEstimate_last_month());
    }

    @Override
    public void refreshPersonalModules() {
        Requests.run(api.fetchPersonalModules(LoginChecker.buildUserParams(view.getHostActivity())),
                result -> showModules(result.getData()), throwable -> {
                });
    }

    private void showModules(List<PersonalModuleBean> modules) {
        // The skeleton is hidden first, so it goes away even when the list holds none of the known
        // types.
        view.getSkeletonRoot().setVisibility(View.GONE);
        PersonalModuleBean configAct = null;
        // When several modules have type config_act, the last one in the list wins, since each
        // match overwrites configAct.
        for (PersonalModuleBean module : modules) {
            if ("config_act".equals(module.getType())) {
                configAct = module;
            }
        }
        view.getLinearPersonalCenterConfigActBase().setVisibility(configAct == null ? View.GONE : View.VISIBLE);
        if (configAct != null) {
            ImageLoadUtil.loadImage(configAct.getIcon(), view.getImgPersonalCenterConfigAct(), 0);
        }
        // Each section filters the same full list by its own type and keeps the server's order.
        showSection(modules, "tk_tools", view.getLinearPersonalCenterTkToolsBase(), view.getGridPersonalCenterTkTools());
        showSection(modules, "activity", view.getLinearPersonalCenterActivityBase(), view.getGridPersonalCenterActivity());
        showSection(modules, "tools", view.getLinearPersonalCenterToolsBase(), view.getGridPersonalCenterTools());
    }

    /**
     * The grid gets a new adapter over the matching modules even when there are none, so cells
     * from a previous refresh are replaced, and the wrapper is then hidden. Example: types [tools,
     * activity, tools] give the tools grid two cells, the activity grid one, and leave tk_tools
     * hidden.
     */
    private static void showSection(List<PersonalModuleBean> modules, String type, LinearLayout base, MyGridView grid) {
        List<PersonalModuleBean> section = new ArrayList<>();
        for (PersonalModuleBean module : modules) {
            if (type.equals(module.getType())) {
                section.add(module);
            }
        }
        base.setVisibility(section.isEmpty() ? View.GONE : View.VISIBLE);
        grid.setAdapter(new PersonalModuleGridAdapter(section));
    }
}
