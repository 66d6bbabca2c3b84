/*
 * Copies extras from the launching intent into caigou_edit's annotated fields when ARouter
 * injection runs for that activity. A missing purchaseId, supplierId or goods_sum extra leaves the
 * field's current value. supplierName is read with no default, so a missing extra leaves it null.
 */
package com.example.moudle_kucun;

import com.alibaba.android.arouter.facade.service.SerializationService;
import com.alibaba.android.arouter.facade.template.ISyringe;
import com.alibaba.android.arouter.launcher.ARouter;

public class caigou_edit$$ARouter$$Autowired implements ISyringe {
  private SerializationService serializationService;

  @Override
  public void inject(Object target) {
    serializationService = ARouter.getInstance().navigation(SerializationService.class);
    caigou_edit substitute = (caigou_edit)target;
    substitute.purchaseId = substitute.getIntent().getIntExtra("purchaseId", substitute.purchaseId);
    substitute.supplierId = substitute.getIntent().getIntExtra("supplierId", substitute.supplierId);
    substitute.supplierName = substitute.getIntent().getStringExtra("supplierName");
    substitute.goods_sum = substitute.getIntent().getDoubleExtra("goods_sum", substitute.goods_sum);
  }
}
