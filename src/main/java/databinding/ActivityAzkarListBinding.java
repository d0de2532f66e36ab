package databinding;

import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;

import com.frogobox.recycler.widget.FrogoRecyclerView;

import layoutbinding.LayoutBinding;

/**
 * Views of the azkar chapter list screen, looked up by AzkarListActivity.
 */
public final class ActivityAzkarListBinding implements LayoutBinding {
    public final LinearLayout root;
    public final ImageView btnBack;
    public final ImageView btnBackupRestore;
    public final ImageView btnConfig;
    public final EditText etSearch;
    public final FrogoRecyclerView frgList;

    public ActivityAzkarListBinding(LinearLayout root, ImageView btnBack, ImageView btnBackupRestore, ImageView btnConfig,
                                    EditText etSearch, FrogoRecyclerView frgList) {
        this.root = root;
        this.btnBack = btnBack;
        this.btnBackupRestore = btnBackupRestore;
        this.btnConfig = btnConfig;
        this.etSearch = etSearch;
        this.frgList = frgList;
    }

    @Override
    public View getRoot() {
        return root;
    }
}
