/*
 * Assigns the activity's annotated view fields from the views found by id in source, and clears
 * them again on unbind. findRequiredViewAsType throws when a view is missing or has another type,
 * and its description string names the field in that error. unbind works once. A second call
 * throws IllegalStateException because target has already been cleared.
 */
package com.norsarel.fanbeiapp.module.invoice.updaterise;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.telterel.widget.customtext.edittextview.EditTextWithDelNormal;
import com.norsarel.fanbeiapp.R;

public class UpdateInvoiceRiseActivity_ViewBinding implements Unbinder {
  /**
   * Holds the activity until unbind, and doubles as the marker for whether bindings are still in
   * place.
   */
  private UpdateInvoiceRiseActivity target;

  @UiThread
  public UpdateInvoiceRiseActivity_ViewBinding(UpdateInvoiceRiseActivity target, View source) {
    this.target = target;

    target.toolbarBack = Utils.findRequiredViewAsType(source, R.id.toolbar_back, "field 'toolbarBack'", RelativeLayout.class);
    target.toolbarTitle = Utils.findRequiredViewAsType(source, R.id.toolbar_title, "field 'toolbarTitle'", TextView.class);
    target.rightText = Utils.findRequiredViewAsType(source, R.id.right_text, "field 'rightText'", TextView.class);
    target.selectCompanyRbtn = Utils.findRequiredViewAsType(source, R.id.invoice_select_company_rbtn, "field 'selectCompanyRbtn'", RadioButton.class);
    target.selectPersonalRbtn = Utils.findRequiredViewAsType(source, R.id.invoice_select_personal_rbtn, "field 'selectPersonalRbtn'", RadioButton.class);
    target.companyEt = Utils.findRequiredViewAsType(source, R.id.invoice_company_et, "field 'companyEt'", EditTextWithDelNormal.class);
    target.dutyParagraphEt = Utils.findRequiredViewAsType(source, R.id.invoice_duty_paragraph_et, "field 'dutyParagraphEt'", EditTextWithDelNormal.class);
    target.companyAddressEt = Utils.findRequiredViewAsType(source, R.id.invoice_company_address_et, "field 'companyAddressEt'", EditTextWithDelNormal.class);
    target.companyPhoneEt = Utils.findRequiredViewAsType(source, R.id.invoice_company_phone_et, "field 'companyPhoneEt'", EditTextWithDelNormal.class);
    target.bankEt = Utils.findRequiredViewAsType(source, R.id.invoice_bank_et, "field 'bankEt'", EditTextWithDelNormal.class);
    target.bankNumberEt = Utils.findRequiredViewAsType(source, R.id.invoice_bank_number_et, "field 'bankNumberEt'", EditTextWithDelNormal.class);
    target.invoice__rise_type_rg = Utils.findRequiredViewAsType(source, R.id.invoice__rise_type_rg, "field 'invoice__rise_type_rg'", RadioGroup.class);
    target.invoice_tax_ly = Utils.findRequiredViewAsType(source, R.id.invoice_tax_ly, "field 'invoice_tax_ly'", LinearLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    UpdateInvoiceRiseActivity target = this.target;
    // A null target means unbind already ran.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // The target is cleared before its fields so that a repeated call fails at the check above.
    this.target = null;

    // Each view field is nulled, so after unbind the activity holds none of the views bound here.
    target.toolbarBack = null;
    target.toolbarTitle = null;
    target.rightText = null;
    target.selectCompanyRbtn = null;
    target.selectPersonalRbtn = null;
    target.companyEt = null;
    target.dutyParagraphEt = null;
    target.companyAddressEt = null;
    target.companyPhoneEt = null;
    target.bankEt = null;
    target.bankNumberEt = null;
    target.invoice__rise_type_rg = null;
    target.invoice_tax_ly = null;
  }
}
