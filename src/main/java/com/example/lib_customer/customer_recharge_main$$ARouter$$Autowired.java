/*
 * Copies the navigation extras of a customer_recharge_main activity into its fields, using each
 * field's own name as the extra key. inject has to run before the activity reads those fields, and
 * the activity's onCreate triggers it through ARouter.inject. ARouter's SerializationService is
 * looked up first.
 */
package com.example.lib_customer;

import com.alibaba.android.arouter.facade.service.SerializationService;
import com.alibaba.android.arouter.facade.template.ISyringe;
import com.alibaba.android.arouter.launcher.ARouter;

public class customer_recharge_main$$ARouter$$Autowired implements ISyringe {
  private SerializationService serializationService;

  @Override
  public void inject(Object target) {
    serializationService = ARouter.getInstance().navigation(SerializationService.class);
    customer_recharge_main substitute = (customer_recharge_main)target;
    // Int and long extras fall back to the field's current value, so a missing extra keeps the
    // field's initialiser. getStringExtra returns null for a missing key, and that null replaces
    // the "" or "[]" default.
    substitute.custmerId = substitute.getIntent().getIntExtra("custmerId", substitute.custmerId);
    substitute.custmerName = substitute.getIntent().getStringExtra("custmerName");
    substitute.custmerBalance = substitute.getIntent().getLongExtra("custmerBalance", substitute.custmerBalance);
    substitute.customerHanselBlance = substitute.getIntent().getLongExtra("customerHanselBlance", substitute.customerHanselBlance);
    substitute.customerMobile = substitute.getIntent().getStringExtra("customerMobile");
    substitute.custmerCate = substitute.getIntent().getIntExtra("custmerCate", substitute.custmerCate);
    substitute.customerLevel = substitute.getIntent().getStringExtra("customerLevel");
    substitute.customerBalanceType = substitute.getIntent().getIntExtra("customerBalanceType", substitute.customerBalanceType);
    substitute.customerGoodsGroup = substitute.getIntent().getStringExtra("customerGoodsGroup");
  }
}
