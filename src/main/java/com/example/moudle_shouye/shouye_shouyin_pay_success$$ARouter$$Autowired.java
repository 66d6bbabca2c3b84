/*
 * Copies the Intent extras that opened shouye_shouyin_pay_success into its package-visible fields
 * when ARouter inject is called; each String is null when its key is absent.
 */
package com.example.moudle_shouye;

import com.alibaba.android.arouter.facade.service.SerializationService;
import com.alibaba.android.arouter.facade.template.ISyringe;
import com.alibaba.android.arouter.launcher.ARouter;

public class shouye_shouyin_pay_success$$ARouter$$Autowired implements ISyringe {
  private SerializationService serializationService;

  @Override
  public void inject(Object target) {
    serializationService = ARouter.getInstance().navigation(SerializationService.class);
    // The cast expects target to be the success activity.
    shouye_shouyin_pay_success substitute = (shouye_shouyin_pay_success)target;
              //get请求页面传过来的值

    substitute.payNum = substitute.getIntent().getStringExtra("payNum");
    substitute.payTime = substitute.getIntent().getStringExtra("payTime");
    substitute.ReservationId = substitute.getIntent().getStringExtra("ReservationId");
    substitute.customerName = substitute.getIntent().getStringExtra("customerName");
    substitute.customerMobile = substitute.getIntent().getStringExtra("customerMobile");
    substitute.rechargeRule = substitute.getIntent().getStringExtra("rechargeRule");
    // rechargeType keeps the field's existing value, 0 on a fresh activity, when the extra is
    // missing.
    substitute.rechargeType = substitute.getIntent().getIntExtra("rechargeType",substitute.rechargeType);
    substitute.order_no = substitute.getIntent().getStringExtra("order_no");
    substitute.WhereCome = substitute.getIntent().getStringExtra("WhereCome");//跳转页面的标识
    // The pay page's navigation puts no userName extra, so arriving from there leaves this null.
    substitute.userName = substitute.getIntent().getStringExtra("userName");
  }
}
