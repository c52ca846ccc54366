/*
 * Declares the typed handle for the feedback screen layout: the text input, its container, the
 * message list, the send view, and a FeedbackViewModel slot that concrete bindings fill through
 * setViewModel. Callers get an instance from inflate, which inflates R.layout.act_feedback without
 * a parent and casts the library-built binding to this type.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.widget.EditText;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import com.jalnotra.assistant.R;
import com.jalnotra.assistant.ui.setting.FeedbackViewModel;

public abstract class ActFeedbackBinding extends ViewDataBinding {
  @NonNull
  public final EditText input;

  @NonNull
  public final RelativeLayout inputLayout;

  @NonNull
  public final RecyclerView recyclerView;

  @NonNull
  public final TextView send;

  /**
   * Written by the subclass's setViewModel and read again on each binding pass, so it stays null
   * until a model is set.
   */
  protected FeedbackViewModel mViewModel;

  protected ActFeedbackBinding(Object _bindingComponent, View _root, int _localFieldCount,
      EditText input, RelativeLayout inputLayout, RecyclerView recyclerView, TextView send) {
    super(_bindingComponent, _root, _localFieldCount);
    this.input = input;
    this.inputLayout = inputLayout;
    this.recyclerView = recyclerView;
    this.send = send;
  }

  public abstract void setViewModel(@Nullable FeedbackViewModel viewModel);

  @NonNull
  public static ActFeedbackBinding inflate(@NonNull LayoutInflater inflater) {
    // Passes the process-wide default DataBindingComponent, which is null when none has been
    // configured.
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ActFeedbackBinding inflate(@NonNull LayoutInflater inflater,
      Object component) {
    // Both parent and attachToParent are absent, so the caller must add the returned root view to
    // its hierarchy itself.
    return (ActFeedbackBinding)ViewDataBinding.inflateInternal(inflater, R.layout.act_feedback, null, false, component);
  }
}
