/*
 * Exposes the views of a game row, its icon, name, tags, size, download count, intro and download
 * button, as public final fields, and keeps the GameItem and ItemClickHandler for subclasses. The
 * constructor forwards the root and local field count to ViewDataBinding and stores each view in
 * its field, putting download in downloadButton and tags in tagsLayout.
 */
package app.binding;

import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.ViewDataBinding;

import com.jalnotra.assistant.ui.game.GameItem;
import com.velsavan.adapter.ItemClickHandler;

public abstract class GameItemBindingBase extends ViewDataBinding {

    public final TextView appSizeView;
    public final ConstraintLayout rootLayout;
    public final Button downloadButton;
    public final TextView downloadsView;
    public final TextView giftTagView;
    public final TextView h5TagView;
    public final ImageView iconView;
    public final TextView introView;
    public final TextView nameView;
    public final LinearLayout nameLayout;
    public final LinearLayout tagsLayout;
    protected GameItem gameItem;
    protected ItemClickHandler handler;

    protected GameItemBindingBase(Object bindingComponent, View root, int localFieldCount, TextView appSize, ConstraintLayout rootLayout, Button download, TextView downloads, TextView giftTag, TextView h5Tag, ImageView icon, TextView intro, TextView name, LinearLayout nameLayout, LinearLayout tags) {
        super(bindingComponent, root, localFieldCount);
        this.appSizeView = appSize;
        this.rootLayout = rootLayout;
        this.downloadButton = download;
        this.downloadsView = downloads;
        this.giftTagView = giftTag;
        this.h5TagView = h5Tag;
        this.iconView = icon;
        this.introView = intro;
        this.nameView = name;
        this.nameLayout = nameLayout;
        this.tagsLayout = tags;
    }
}
