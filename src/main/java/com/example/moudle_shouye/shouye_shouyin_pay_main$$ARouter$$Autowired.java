/*
 * Copies the extras of the Intent that opened shouye_shouyin_pay_main into that activity's
 * package-visible fields, so the activity can use them as plain fields once it calls ARouter
 * inject. Each String field takes the extra with the same key, or null when that key is absent.
 */
package com.example.moudle_shouye;

import com.alibaba.android.arouter.facade.service.SerializationService;
import com.alibaba.android.arouter.facade.template.ISyringe;
import com.alibaba.android.arouter.launcher.ARouter;

public class shouye_shouyin_pay_main$$ARouter$$Autowired implements ISyringe {
  private SerializationService serializationService;

  @Override
  public void inject(Object target) {
    serializationService = ARouter.getInstance().navigation(SerializationService.class);
    // The cast expects target to be the pay activity; any other object throws ClassCastException.
    shouye_shouyin_pay_main substitute = (shouye_shouyin_pay_main)target;
              //get请求页面传过来的值

    substitute.payUrl = substitute.getIntent().getStringExtra("payUrl");
    substitute.payNum = substitute.getIntent().getStringExtra("payNum");
    substitute.payTime = substitute.getIntent().getStringExtra("payTime");
    substitute.ReservationId = substitute.getIntent().getStringExtra("ReservationId");
    // getIntExtra falls back to the field's current value, so a missing payType or rechargeType
    // keeps what the field already holds, 0 on a fresh activity.
    substitute.payType = substitute.getIntent().getIntExtra("payType",substitute.payType);
    substitute.customerName = substitute.getIntent().getStringExtra("customerName");
    substitute.customerMobile = substitute.getIntent().getStringExtra("customerMobile");
    substitute.rechargeRule = substitute.getIntent().getStringExtra("rechargeRule");
    substitute.rechargeType = substitute.getIntent().getIntExtra("rechargeType",substitute.rechargeType);
    substitute.order_no = substitute.getIntent().getStringExtra("order_no");
    substitute.WhereCome = substitute.getIntent().getStringExtra("WhereCome");//跳转页面的标识
  }
}
