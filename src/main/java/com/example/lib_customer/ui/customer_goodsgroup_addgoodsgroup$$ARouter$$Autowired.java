/*
 * Reads the customerId and customerCate int extras from the launching Intent into the matching
 * fields of customer_goodsgroup_addgoodsgroup when ARouter's inject runs on it. A missing extra
 * leaves its field at the current value, which is 0 unless it was set earlier, since the field
 * itself is passed as the default.
 */
package com.example.lib_customer.ui;

import com.alibaba.android.arouter.facade.service.SerializationService;
import com.alibaba.android.arouter.facade.template.ISyringe;
import com.alibaba.android.arouter.launcher.ARouter;

public class customer_goodsgroup_addgoodsgroup$$ARouter$$Autowired implements ISyringe {
  private SerializationService serializationService;

  @Override
  public void inject(Object target) {
    serializationService = ARouter.getInstance().navigation(SerializationService.class);
    customer_goodsgroup_addgoodsgroup substitute = (customer_goodsgroup_addgoodsgroup)target;
    substitute.customerId = substitute.getIntent().getIntExtra("customerId", substitute.customerId);
    substitute.customerCate = substitute.getIntent().getIntExtra("customerCate", substitute.customerCate);
  }
}
