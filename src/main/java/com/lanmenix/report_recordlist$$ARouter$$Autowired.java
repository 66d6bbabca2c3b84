/*
 * Copies the int launch extras status, clickStatus, type, customerId and customerCate from the
 * activity's Intent into its fields when ARouter.inject is called on it.
 */
package com.lanmenix;

import com.alibaba.android.arouter.facade.service.SerializationService;
import com.alibaba.android.arouter.facade.template.ISyringe;
import com.alibaba.android.arouter.launcher.ARouter;

public class report_recordlist$$ARouter$$Autowired implements ISyringe {
  private SerializationService serializationService;

  @Override
  public void inject(Object target) {
    serializationService = ARouter.getInstance().navigation(SerializationService.class);
    // The target must be a report_recordlist, or the cast throws ClassCastException.
    report_recordlist substitute = (report_recordlist)target;
    // Each field's current value is the fallback, so an absent extra leaves the field as it was,
    // which is 0 unless set earlier.
    substitute.status = substitute.getIntent().getIntExtra("status", substitute.status);
    substitute.clickStatus = substitute.getIntent().getIntExtra("clickStatus", substitute.clickStatus);
    substitute.type = substitute.getIntent().getIntExtra("type", substitute.type);
    substitute.customerId = substitute.getIntent().getIntExtra("customerId", substitute.customerId);
    substitute.customerCate = substitute.getIntent().getIntExtra("customerCate", substitute.customerCate);
  }
}
