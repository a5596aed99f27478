/*
 * Hosts six pages behind a tab bar and keeps each page's fragment alive, switching by hide and
 * show rather than replace so a page keeps its state between taps. Each fragment is tagged "tab"
 * plus its index. init swaps in any fragment the FragmentManager restored under that tag so the
 * array and the manager agree, then wires each tab and opens page 0.
 */
package com.velvinia.television.player;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentTransaction;

import com.velvinia.television.player.ad.AdActivity;
import com.velvinia.television.player.fragment.ArticleFrament;
import com.velvinia.television.player.fragment.CreationFragment;
import com.velvinia.television.player.fragment.PlayFrament;
import com.velvinia.television.player.fragment.SettingFragment;
import com.velvinia.television.player.fragment.TestFragment;
import com.velvinia.television.player.fragment.TpFragment;

/**
 * Home: a bottom tab bar over the six pages. A page is added the first time its tab is tapped.
 */
public class MainActivity extends AdActivity {
    /**
     * Indexes line up with tabIds: fragments[i] belongs to tabIds[i] and is tagged "tab"+i.
     */
    private final Fragment[] fragments = {new TpFragment(), new CreationFragment(), new PlayFrament(),
            new ArticleFrament(), new SettingFragment(), new TestFragment()};
    private final int[] tabIds = {R.id.tab_tp, R.id.tab_creation, R.id.tab_play,
            R.id.tab_article, R.id.tab_setting, R.id.tab_test};

    @Override
    protected int getContentViewId() {
        return R.layout.activity_main;
    }

    @Override
    protected void init() {
        for (int i = 0; i < tabIds.length; i++) {
            // After a recreate the pages are already there
            Fragment restored = getSupportFragmentManager().findFragmentByTag("tab" + i);
            if (restored != null) {
                fragments[i] = restored;
            }
            // A copy of the loop counter, since the lambda needs an effectively final value.
            int index = i;
            findViewById(tabIds[i]).setOnClickListener(v -> showTab(index));
        }
        showTab(0);
    }

    private void showTab(int index) {
        FragmentTransaction transaction = getSupportFragmentManager().beginTransaction();
        for (int i = 0; i < fragments.length; i++) {
            Fragment fragment = fragments[i];
            if (i == index) {
                // Adding only when not yet added keeps a second tap from adding the same fragment
                // twice, which the FragmentManager refuses.
                if (!fragment.isAdded()) {
                    transaction.add(R.id.fl_content, fragment, "tab" + i);
                }
                transaction.show(fragment);
            } else if (fragment.isAdded()) {
                transaction.hide(fragment);
            }
            findViewById(tabIds[i]).setSelected(i == index);
        }
        // commitNow applies the changes at once, so isAdded() is already true on the next tap.
        transaction.commitNow();
    }
}
