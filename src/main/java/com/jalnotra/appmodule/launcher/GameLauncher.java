/*
 * Opens screens by building a Navigator, putting intent extras under fixed string keys and
 * starting the target activity with the given context. The overloads of launch take either no
 * game, which leads to the home screen, or a game's id, package, version and flags. The openX
 * methods are thin names over the same calls. The detail and booking screens must read the same
 * key strings used here.
 */
package com.jalnotra.appmodule.launcher;

import android.content.Context;

import com.jalnotra.appmodule.contants.Navigator;
import com.jalnotra.appmodule.http.bean.recommend.DownData;
import com.jalnotra.appmodule.ui.activity.AboutAppActivity;
import com.jalnotra.appmodule.ui.activity.ConnectUsActivity;
import com.jalnotra.appmodule.ui.activity.DownloadListActivity;
import com.jalnotra.appmodule.ui.activity.FeedbackActivity;
import com.jalnotra.appmodule.ui.activity.GameInfoActivity;
import com.jalnotra.appmodule.ui.activity.GameInfoBookActivity;
import com.jalnotra.appmodule.ui.activity.HomePageActivity;
import com.jalnotra.appmodule.ui.activity.InvitationActivity;
import com.jalnotra.appmodule.ui.activity.MyWalletActivity;
import com.jalnotra.appmodule.ui.activity.QuestionActivity;
import com.jalnotra.appmodule.ui.activity.RebatePrivilegeActivity;
import com.jalnotra.appmodule.ui.activity.SettingsActivity;

/** Opens the older version's screens from places that hold only a context. */
public class GameLauncher {

    /** Back to the home screen, above which the others were opened. */
    public static void launch(Context context) {
        // Goes through openHome, so both names open HomePageActivity.
        openHome(context);
    }

    public static void openHome(Context context) {
        new Navigator().start(context, HomePageActivity.class);
    }

    /** The detail screen of one game. */
    public static void launch(Context context, String appId, String packageName, String version, boolean h5Game, boolean test) {
        // The five extras are keyed IntentAppId, IntentPackage, IntentVersion, IntentH5Game and
        // IntentIsTest. The screen that opens them reads these keys, so a renamed key there must
        // change here too.
        new Navigator().put("IntentAppId", appId).put("IntentPackage", packageName).put("IntentVersion", version)
                .put("IntentH5Game", h5Game).put("IntentIsTest", test).start(context, GameInfoActivity.class);
    }

    /** The detail screen of a game that can be booked: its booking state and opening time. */
    public static void launch(Context context, String appId, String packageName, String version, boolean h5Game, boolean test,
                              int bookStatus, String openInfo) {
        // Same five extras as the plain detail launch, plus IntentBookStatus (added with putExtra,
        // not put) and IntentBookInfo. It opens GameInfoBookActivity instead of GameInfoActivity.
        new Navigator().put("IntentAppId", appId).put("IntentPackage", packageName).put("IntentVersion", version)
                .put("IntentH5Game", h5Game).put("IntentIsTest", test).putExtra("IntentBookStatus", bookStatus)
                .put("IntentBookInfo", openInfo).start(context, GameInfoBookActivity.class);
    }

    public static void openGameDetail(Context context, String appId, String packageName, String version, boolean h5Game, boolean test) {
        // Another name for the six-argument launch; it opens GameInfoActivity, never the booking
        // screen.
        launch(context, appId, packageName, version, h5Game, test);
    }

    public static void openGame(Context context, DownData game, boolean h5Game, boolean test) {
        // Takes the id, package and version from the DownData getters getAppid, getInit_package
        // and getVersion. A null game throws here, before any screen opens.
        launch(context, game.getAppid(), game.getInit_package(), game.getVersion(), h5Game, test);
    }

    public static void openBanner(Context context, DownData banner, boolean h5Game, boolean test) {
        // A banner is handled exactly like a game entry.
        openGame(context, banner, h5Game, test);
    }

    public static void openAbout(Context context) {
        new Navigator().start(context, AboutAppActivity.class);
    }

    public static void openCustomerService(Context context) {
        new Navigator().start(context, ConnectUsActivity.class);
    }

    public static void openDownloadCenter(Context context) {
        new Navigator().start(context, DownloadListActivity.class);
    }

    public static void openFeedback(Context context) {
        // Feedback, invite and withdraw go through Navigator.startWithLogin, while the other
        // screens use plain start.
        new Navigator().startWithLogin(context, FeedbackActivity.class);
    }

    public static void openHelp(Context context) {
        new Navigator().start(context, QuestionActivity.class);
    }

    public static void openInvite(Context context) {
        new Navigator().startWithLogin(context, InvitationActivity.class);
    }

    public static void openWithdraw(Context context) {
        new Navigator().startWithLogin(context, MyWalletActivity.class);
    }

    public static void openRules(Context context) {
        new Navigator().start(context, RebatePrivilegeActivity.class);
    }

    /** The settings screen, where notifications are switched; the flag asks it to show them first. */
    public static void openNotifications(Context context, boolean highlight) {
        // IntentNotifications carries the highlight flag into SettingsActivity.
        new Navigator().put("IntentNotifications", highlight).start(context, SettingsActivity.class);
    }
}
