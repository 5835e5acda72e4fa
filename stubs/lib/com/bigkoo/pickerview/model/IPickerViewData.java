// Stand-in for Android-PickerView (com.contrarywind/bigkoo pickerview, not served): an option that names itself.
package com.bigkoo.pickerview.model;

public interface IPickerViewData {
    String getPickerViewText();
}
