/*
 * Fills customer_add's Cate field from the launching Intent's "Cate" int extra when customer_add
 * calls ARouter.getInstance().inject(this), keeping the field's current value when the extra is
 * absent.
 */
package com.example.lib_customer.ui;

import com.alibaba.android.arouter.facade.service.SerializationService;
import com.alibaba.android.arouter.facade.template.ISyringe;
import com.alibaba.android.arouter.launcher.ARouter;

public class customer_add$$ARouter$$Autowired implements ISyringe {
  private SerializationService serializationService;

  @Override
  public void inject(Object target) {
    serializationService = ARouter.getInstance().navigation(SerializationService.class);
    customer_add substitute = (customer_add)target;
    substitute.Cate = substitute.getIntent().getIntExtra("Cate", substitute.Cate);
  }
}
