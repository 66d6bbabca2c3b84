/*
 * Copies the "cate" and "WhereCome" intent extras into a customer_chooseLevel activity when
 * ARouter injects it. If an extra is absent, WhereCome becomes null and cate keeps its current
 * value, which is 0 unless set earlier.
 */
package com.example.lib_customer.ui;

import com.alibaba.android.arouter.facade.service.SerializationService;
import com.alibaba.android.arouter.facade.template.ISyringe;
import com.alibaba.android.arouter.launcher.ARouter;

public class customer_chooseLevel$$ARouter$$Autowired implements ISyringe {
  private SerializationService serializationService;

  @Override
  public void inject(Object target) {
    serializationService = ARouter.getInstance().navigation(SerializationService.class);
    customer_chooseLevel substitute = (customer_chooseLevel)target;
    substitute.cate = substitute.getIntent().getIntExtra("cate", substitute.cate);
    substitute.WhereCome = substitute.getIntent().getStringExtra("WhereCome");
  }
}
