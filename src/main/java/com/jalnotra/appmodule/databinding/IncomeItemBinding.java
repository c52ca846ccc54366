/*
 * Binds one income row: no views are looked up, and it only keeps the TableRow given to setRow for
 * getRow to hand back.
 */
package com.jalnotra.appmodule.databinding;

import android.view.View;

import com.jalnotra.appmodule.model.TableRow;

public class IncomeItemBinding extends PlainBinding {
    private TableRow row;

    public IncomeItemBinding(View root) {
        super(root);
    }

    public void setRow(TableRow row) {
        this.row = row;
    }

    public TableRow getRow() {
        return row;
    }
}
