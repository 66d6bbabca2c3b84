/*
 * Copies the customerId and customerCate int extras from the launching intent into the
 * CheckOutGoodsChoose fields, passing each field's current value as the default so a missing extra
 * leaves it unchanged.
 */
package com.example.moudle_shouye.ui.CheckOut;

import com.alibaba.android.arouter.facade.service.SerializationService;
import com.alibaba.android.arouter.facade.template.ISyringe;
import com.alibaba.android.arouter.launcher.ARouter;

public class CheckOutGoodsChoose$$ARouter$$Autowired implements ISyringe {
  private SerializationService serializationService;

  @Override
  public void inject(Object target) {
    serializationService = ARouter.getInstance().navigation(SerializationService.class);
    // A target of any other type makes this cast throw ClassCastException.
    CheckOutGoodsChoose substitute = (CheckOutGoodsChoose)target;
    substitute.customerId = substitute.getIntent().getIntExtra("customerId", substitute.customerId);
    substitute.customerCate = substitute.getIntent().getIntExtra("customerCate", substitute.customerCate);
  }
}
