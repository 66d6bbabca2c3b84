/*
 * Reads the personid int extra from the launching Intent into customer_edit.personid when
 * ARouter's inject runs on that activity. A missing extra leaves the field at its current value,
 * because that value is passed as the default.
 */
package com.example.lib_customer.ui;

import com.alibaba.android.arouter.facade.service.SerializationService;
import com.alibaba.android.arouter.facade.template.ISyringe;
import com.alibaba.android.arouter.launcher.ARouter;

public class customer_edit$$ARouter$$Autowired implements ISyringe {
  private SerializationService serializationService;

  @Override
  public void inject(Object target) {
    serializationService = ARouter.getInstance().navigation(SerializationService.class);
    customer_edit substitute = (customer_edit)target;
    substitute.personid = substitute.getIntent().getIntExtra("personid", substitute.personid);
  }
}
