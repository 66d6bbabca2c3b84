/*
 * Copies the "vip", "old_vip" and "price" extras from the launching intent into the pay screen's
 * fields when ARouter injects it. Each field keeps its current value when its extra is absent.
 */
package com.lanmenix;

import com.alibaba.android.arouter.facade.service.SerializationService;
import com.alibaba.android.arouter.facade.template.ISyringe;
import com.alibaba.android.arouter.launcher.ARouter;

public class shouye_store_levelup_pay$$ARouter$$Autowired implements ISyringe {
    private SerializationService serializationService;

    @Override // com.alibaba.android.arouter.facade.template.ISyringe
    public void inject(Object target) {
        this.serializationService = ARouter.getInstance().navigation(SerializationService.class);
        shouye_store_levelup_pay substitute = (shouye_store_levelup_pay) target;
        substitute.vip = substitute.getIntent().getIntExtra("vip", substitute.vip);
        substitute.old_vip = substitute.getIntent().getIntExtra("old_vip", substitute.old_vip);
        // price is read as a long extra, which matches the withLong call on the level list screen.
        substitute.price = substitute.getIntent().getLongExtra("price", substitute.price);
    }
}
