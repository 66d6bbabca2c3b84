/*
 * Fills a shouye_shouyin_main from its intent when ARouter injects it, after looking up the
 * SerializationService. WhereCome and order_no are set to null when their extras are absent, while
 * orderId keeps its current field value as the default.
 */
package com.example.moudle_shouye;

import com.alibaba.android.arouter.facade.service.SerializationService;
import com.alibaba.android.arouter.facade.template.ISyringe;
import com.alibaba.android.arouter.launcher.ARouter;

public class shouye_shouyin_main$$ARouter$$Autowired implements ISyringe {
  private SerializationService serializationService;

  @Override
  public void inject(Object target) {
    serializationService = ARouter.getInstance().navigation(SerializationService.class);
    shouye_shouyin_main substitute = (shouye_shouyin_main)target;
    substitute.WhereCome = substitute.getIntent().getStringExtra("WhereCome");
    substitute.orderId = substitute.getIntent().getIntExtra("orderId", substitute.orderId);
    substitute.order_no = substitute.getIntent().getStringExtra("order_no");
  }
}
