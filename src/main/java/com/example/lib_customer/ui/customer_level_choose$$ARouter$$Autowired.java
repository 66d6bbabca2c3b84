/*
 * Copies the "cate" int extra, keeping the field's current value when it is absent, and the
 * "WhereCome" string extra, null when absent, into the activity when ARouter injection runs.
 */
package com.example.lib_customer.ui;

import com.alibaba.android.arouter.facade.service.SerializationService;
import com.alibaba.android.arouter.facade.template.ISyringe;
import com.alibaba.android.arouter.launcher.ARouter;

public class customer_level_choose$$ARouter$$Autowired implements ISyringe {
  private SerializationService serializationService;

  @Override
  public void inject(Object target) {
    serializationService = ARouter.getInstance().navigation(SerializationService.class);
    customer_level_choose substitute = (customer_level_choose)target;
    substitute.cate = substitute.getIntent().getIntExtra("cate", substitute.cate);
    substitute.WhereCome = substitute.getIntent().getStringExtra("WhereCome");
  }
}
