/*
 * Holds the IncomeRecordItem that a subclass binding reads; it declares no views and passes its
 * construction arguments to ViewDataBinding.
 */
package app.binding;

import android.view.View;

import androidx.databinding.ViewDataBinding;

import com.jalnotra.assistant.ui.my.income.IncomeRecordItem;

public abstract class IncomeBindingBase extends ViewDataBinding {
    protected IncomeRecordItem incomeItem;
    protected IncomeBindingBase(Object _bindingComponent, View _root, int _localFieldCount) {
        super(_bindingComponent, _root, _localFieldCount);
    }
}
