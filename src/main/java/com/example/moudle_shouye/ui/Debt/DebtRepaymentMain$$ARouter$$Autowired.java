/*
 * Fills DebtRepaymentMain's routing fields from the launching Intent when ARouter injects it:
 * status, order_id, reserve_id and customerId as int extras, arrearsAmount as a long extra, and
 * order_no as a string extra. Numeric fields keep their current values when an extra is missing,
 * while order_no becomes null when its extra is absent.
 */
package com.example.moudle_shouye.ui.Debt;

import com.alibaba.android.arouter.facade.service.SerializationService;
import com.alibaba.android.arouter.facade.template.ISyringe;
import com.alibaba.android.arouter.launcher.ARouter;

public class DebtRepaymentMain$$ARouter$$Autowired implements ISyringe {
  private SerializationService serializationService;

  @Override
  public void inject(Object target) {
    serializationService = ARouter.getInstance().navigation(SerializationService.class);
    DebtRepaymentMain substitute = (DebtRepaymentMain)target;
    substitute.status = substitute.getIntent().getIntExtra("status", substitute.status);
    substitute.order_id = substitute.getIntent().getIntExtra("order_id", substitute.order_id);
    substitute.order_no = substitute.getIntent().getStringExtra("order_no");
    substitute.reserve_id = substitute.getIntent().getIntExtra("reserve_id", substitute.reserve_id);
    substitute.customerId = substitute.getIntent().getIntExtra("customerId", substitute.customerId);
    substitute.arrearsAmount = substitute.getIntent().getLongExtra("arrearsAmount", substitute.arrearsAmount);
  }
}
