package com.jalnotra.appmodule.binding;

import androidx.databinding.DataBindingComponent;

/**
 * The older version's data binding component, set as the default at start. Its layouts use no
 * instance binding adapters, so there is nothing for it to hand out.
 */
public class DataBindingComponentImpl implements DataBindingComponent {
}
