/*
 * Runs on the UI thread after ChapterLoadTask has filled the controller's list, and turns that
 * list into visible UI. The title shows the item count, a fast scroller labels positions through
 * ChapterTitleProvider, and the recycler adapter is built over the list with the controller's item
 * binder.
 */
package app.ui;

import android.view.View;

import com.frogobox.recycler.core.FrogoSingleRv;
import com.noor.tafseer.mod.R;

import me.zhanghai.android.fastscroll.FastScrollerBuilder;
import me.zhanghai.android.fastscroll.PopupStyles;

public final class ChapterListUiUpdate implements Runnable {
    public final ChapterLoadTask task;

    public ChapterListUiUpdate(ChapterLoadTask task) {
        this.task = task;
    }

    @Override
    public void run() {
        ChapterLoadTask task = this.task;
        ChapterListController controller = task.controller;
        controller.titleView.setVisibility(View.VISIBLE);

        ChapterListController controller2 = task.controller;
        // The count is read after loading, so an empty result shows zero.
        controller2.titleView.setText("(" + controller2.chapters.size() + ") ئاماژەی جیاواز");

        ChapterListController controller3 = task.controller;
        FastScrollerBuilder helper = new FastScrollerBuilder(controller3.recyclerView);
        helper.useMd2Style();
        helper.setPopupStyle(PopupStyles.DEFAULT);
        helper.setPopupTextProvider(new ChapterTitleProvider(this));
        helper.build();

        ChapterListController controller4 = task.controller;
        FrogoSingleRv adapter = controller4.recyclerView.injector();
        adapter.addCallback(controller4.itemListener);
        adapter.addData(controller4.chapters);
        adapter.addCustomView(R.layout.layout_zikr_chapters);
        adapter.createLayoutLinearVertical(false);
        adapter.build();

        // The list is revealed and the progress bar hidden only once the adapter is built, and
        // this also happens when loading found nothing.
        task.controller.recyclerView.setVisibility(View.VISIBLE);

        task.controller.progressBar.setVisibility(View.GONE);
    }
}
