package com.jalnotra.appmodule.ui.fragment.rank;

public class NewFragment {
}
