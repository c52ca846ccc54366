/*
 * Switches between four tab fragments in one container by hiding and showing them rather than
 * replacing them. Each tab is created and added with its tag the first time it is shown, then
 * kept, so its state survives while it is hidden. After a recreate, setupFragments finds the
 * restored fragments by tag, so they are reused instead of being added a second time. As a
 * lifecycle observer, it drops its fragment references on ON_DESTROY.
 */
package com.jalnotra.assistant.ui.home;

import android.os.Bundle;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentTransaction;
import androidx.lifecycle.Lifecycle;
import androidx.lifecycle.LifecycleObserver;
import androidx.lifecycle.OnLifecycleEvent;

import com.jalnotra.assistant.R;
import com.jalnotra.assistant.ui.game.trial.TrialFragment;
import com.jalnotra.assistant.ui.gift.GiftFragment;
import com.jalnotra.assistant.ui.my.MineFragment;
import kotlin.jvm.internal.DefaultConstructorMarker;
import kotlin.jvm.internal.Intrinsics;

public final class Navigator implements LifecycleObserver {
    public static final Companion Companion = new Companion(null);
    /**
     * setupFragments finds restored fragments by these tags, so they must match the tags used when
     * showTab adds each fragment.
     */
    private static final String TAG_HOME = "HOME";
    private static final String TAG_ME = "ME";
    private static final String TAG_TRIAL = "TRIAL";
    private static final String TAG_WELFARE = "GIFT";
    private final FragmentManager fragmentManager;
    /**
     * Null until the tab is first shown or restored, and null again after ON_DESTROY.
     */
    private Fragment homeTab;
    private Fragment meTab;
    private Fragment trialTab;
    private Fragment welfareTab;

    public static final class Companion {
        private Companion() {
        }

        public Companion(DefaultConstructorMarker marker) {
            this();
        }
    }

    public Navigator(FragmentManager fm) {
        Intrinsics.checkParameterIsNotNull(fm, "fm");
        this.fragmentManager = fm;
    }

    public final void setupFragments(Bundle savedInstanceState) {
        // Fragments exist in the manager only after a recreate; a tab never shown before then
        // comes back null and is created when it is first needed.
        if (savedInstanceState != null) {
            this.homeTab = this.fragmentManager.findFragmentByTag(TAG_HOME);
            this.trialTab = this.fragmentManager.findFragmentByTag(TAG_TRIAL);
            this.welfareTab = this.fragmentManager.findFragmentByTag(TAG_WELFARE);
            this.meTab = this.fragmentManager.findFragmentByTag(TAG_ME);
        }
        // Always shows tab 0, whether or not state was restored.
        showTab(0);
    }

    @OnLifecycleEvent(Lifecycle.Event.ON_DESTROY)
    public final void onDestroy() {
        this.homeTab = null;
        this.trialTab = null;
        this.welfareTab = null;
        this.meTab = null;
    }

    // Tab indices: 0 home, 1 trial, 2 gift, 3 me.
    public final void showTab(int index) {
        // A single transaction hides every existing tab, adds the target if it is new and shows
        // it. For example, showTab(2) followed by showTab(0), with home already added, hides home
        // and gift and then shows home.
        FragmentTransaction t = this.fragmentManager.beginTransaction();
        Intrinsics.checkExpressionValueIsNotNull(t, "this");
        hideAllTabs(t);
        if (index != 0) {
            if (index != 1) {
                if (index != 2) {
                    // Any index outside 0..3 only hides every tab and commits, which leaves the
                    // container blank.
                    if (index == 3) {
                        // Created and added only on first use; later calls just show the kept
                        // instance.
                        if (this.meTab == null) {
                            this.meTab = MineFragment.companion.newInstance();
                            Fragment fragment7 = this.meTab;
                            if (fragment7 == null) {
                                Intrinsics.throwNpe();
                            }
                            // Added with its tag, so setupFragments can find it again after a
                            // recreate.
                            t.add(R.id.container, fragment7, TAG_ME);
                        }
                        Fragment fragment8 = this.meTab;
                        if (fragment8 == null) {
                            Intrinsics.throwNpe();
                        }
                        t.show(fragment8);
                    }
                } else {
                    if (this.welfareTab == null) {
                        this.welfareTab = GiftFragment.Companion.newInstance();
                        Fragment fragment3 = this.welfareTab;
                        if (fragment3 == null) {
                            Intrinsics.throwNpe();
                        }
                        t.add(R.id.container, fragment3, TAG_WELFARE);
                    }
                    Fragment fragment4 = this.welfareTab;
                    if (fragment4 == null) {
                        Intrinsics.throwNpe();
                    }
                    t.show(fragment4);
                }
            } else {
                if (this.trialTab == null) {
                    this.trialTab = TrialFragment.Companion.newInstance();
                    Fragment fragment5 = this.trialTab;
                    if (fragment5 == null) {
                        Intrinsics.throwNpe();
                    }
                    t.add(R.id.container, fragment5, TAG_TRIAL);
                }
                Fragment fragment6 = this.trialTab;
                if (fragment6 == null) {
                    Intrinsics.throwNpe();
                }
                t.show(fragment6);
            }
        } else {
            if (this.homeTab == null) {
                this.homeTab = HomeFragment.Companion.newInstance();
                Fragment fragment = this.homeTab;
                if (fragment == null) {
                    Intrinsics.throwNpe();
                }
                t.add(R.id.container, fragment, TAG_HOME);
            }
            Fragment fragment2 = this.homeTab;
            if (fragment2 == null) {
                Intrinsics.throwNpe();
            }
            t.show(fragment2);
        }
        // commit runs asynchronously; committing after the activity has saved its state throws
        // IllegalStateException.
        t.commit();
    }

    /**
     * Hides each tab that exists and skips tabs that were never created, so the first call hides
     * nothing.
     */
    private final void hideAllTabs(FragmentTransaction $this$hideAllTabs) {
        Fragment fragment = this.homeTab;
        if (fragment != null) {
            if (fragment == null) {
                Intrinsics.throwNpe();
            }
            $this$hideAllTabs.hide(fragment);
        }
        Fragment fragment2 = this.trialTab;
        if (fragment2 != null) {
            if (fragment2 == null) {
                Intrinsics.throwNpe();
            }
            $this$hideAllTabs.hide(fragment2);
        }
        Fragment fragment3 = this.welfareTab;
        if (fragment3 != null) {
            if (fragment3 == null) {
                Intrinsics.throwNpe();
            }
            $this$hideAllTabs.hide(fragment3);
        }
        Fragment fragment4 = this.meTab;
        if (fragment4 != null) {
            if (fragment4 == null) {
                Intrinsics.throwNpe();
            }
            $this$hideAllTabs.hide(fragment4);
        }
    }
}
