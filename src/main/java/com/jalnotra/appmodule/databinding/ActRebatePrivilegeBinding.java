/*
 * Holds four SimpleDraweeView image slots found by numbered ids under the root; it only resolves
 * them and loads no images itself.
 */
package com.jalnotra.appmodule.databinding;

import android.view.View;

import com.facebook.drawee.view.SimpleDraweeView;
import com.jalnotra.appmodule.R;

public class ActRebatePrivilegeBinding extends PlainBinding {
    public final SimpleDraweeView privilegeImage1;
    public final SimpleDraweeView privilegeImage2;
    public final SimpleDraweeView privilegeImage3;
    public final SimpleDraweeView privilegeImage4;

    public ActRebatePrivilegeBinding(View root) {
        super(root);
        // Each field's number matches its id, privilege_image1 to privilege_image4, and an id
        // missing from the layout leaves only that field null.
        privilegeImage1 = root.findViewById(R.id.privilege_image1);
        privilegeImage2 = root.findViewById(R.id.privilege_image2);
        privilegeImage3 = root.findViewById(R.id.privilege_image3);
        privilegeImage4 = root.findViewById(R.id.privilege_image4);
    }
}
