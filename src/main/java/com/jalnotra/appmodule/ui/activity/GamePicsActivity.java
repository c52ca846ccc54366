/*
 * Shows a game's inner pictures full screen in a swipeable pager with tabs. The game data arrives
 * as a JSON string extra and the start index as an int extra; one PicFragment per picture of the
 * first data entry is added. Each fragment keeps only its index and reads the picture address from
 * the host activity's parsed gameInfo, so the fragments depend on initPager having run. Tapping a
 * picture finishes the activity with no transition animation.
 */
package com.jalnotra.appmodule.ui.activity;

import android.graphics.Color;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentPagerAdapter;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import com.jalnotra.appmodule.R;
import com.jalnotra.appmodule.app.AppMaterialActivity;
import com.jalnotra.appmodule.databinding.ActGamePicsBinding;
import com.jalnotra.appmodule.http.bean.gameinfodata.JSONGameInfo;
import com.jalnotra.appmodule.json.JsonParser;
import org.welvalor.support.image.ImageLoader;

import java.util.ArrayList;
import java.util.List;

public class GamePicsActivity extends AppMaterialActivity<ActGamePicsBinding> {
    /**
     * Filled once in initPager; an empty list leaves the pager with no pages.
     */
    private List<Fragment> fragments = new ArrayList<>();
    private int currentPosition = 0;
    @Override
    protected void onCreateActvity(Bundle savedInstanceState) {
        setStatusBarTintColor(Color.TRANSPARENT);
        setDataBindingView(R.layout.act_game_pics);

        initPager();
    }

    /**
     * Read directly by every PicFragment in onViewCreated to find its picture.
     */
    private JSONGameInfo gameInfo = null;

    private void initPager() {

        // Parses the JSON extra; when the parse fails or the result is not 0, no pages are
        // created.
        gameInfo = JsonParser.fromJson(getIntent()
                .getStringExtra("IntentGamePicsJson"), JSONGameInfo.class);

        // The page to open first, 0 when the extra is absent.
        currentPosition=getIntent().getIntExtra("IntentGamePicsPosition",0);
        if (gameInfo != null && gameInfo.getResult() == 0
                && gameInfo.getData() != null) {
            // Only the first data entry's pictures are shown, one fragment per picture index.
            for (int i = 0; i < gameInfo.getData().get(0).getInner_pic()
                    .size(); i++) {

                fragments.add(new PicFragment(i));
            }
        }
        ui.viewPager.setAdapter(new FragmentPagerAdapter(
                getSupportFragmentManager()) {
            @Override
            public Fragment getItem(int i) {
                return fragments.get(i);
            }

            @Override
            public int getCount() {
                return fragments.size();
            }
        });
        ui.tabLayout.setupWithViewPager(ui.viewPager);
        // Runs after the adapter is set, so the start page exists when it is selected.
        ui.viewPager.setCurrentItem(currentPosition);
    }

    @Override
    public void finish() {
        super.finish();
        // Passing 0 for both animations turns off the exit transition.
        overridePendingTransition(0, 0);
    }
    public static class PicFragment extends Fragment {
        private ImageView picView;
        private View rootView;

        /**
         * The framework re-creates fragments through this public no-argument constructor, and the
         * index comes back from the saved arguments.
         */
        public PicFragment() {
        }

        /**
         * The picture index is kept in the arguments, so a fragment that the framework re-creates
         * (after a rotation or a process restore) still has it.
         */
        public PicFragment(int index) {
            Bundle args = new Bundle();
            args.putInt("picIndex", index);
            setArguments(args);
        }

        @Nullable
        @Override
        public View onCreateView(LayoutInflater inflater,
                                 @Nullable ViewGroup container,
                                 @Nullable Bundle savedInstanceState) {
            // The inflated view is cached; when the view is requested again it is detached from
            // its old parent first, because a view that still has a parent cannot be added to
            // another container.
            if (rootView == null) {
                rootView = LayoutInflater.from(getContext()).inflate(R.layout.fragment_game_pics, null);
                picView = (ImageView) rootView
                        .findViewById(R.id.adapter_game_info_pics_drawee_view);
                picView.setOnClickListener(v -> onPicClick(v));
            } else {
                if (rootView.getParent() != null) {
                    ((ViewGroup) rootView.getParent()).removeView(rootView);
                }
            }
            return rootView;
        }

        void onPicClick(View v) {
            getActivity().finish();
        }

        @Override
        public void onViewCreated(View view,
                                  @Nullable Bundle savedInstanceState) {
            super.onViewCreated(view, savedInstanceState);
            // Looks up the picture by the index stored in the arguments, so the host must be a
            // GamePicsActivity whose gameInfo is set.
            ImageLoader.load(picView, ((GamePicsActivity) getActivity()).gameInfo
                    .getData().get(0).getInner_pic()
                    .get(getArguments().getInt("picIndex")).getPic());
        }

    }
}
