/*
 * Copies the "LevelUp" int extra from the launching intent into the level-up screen's field when
 * ARouter injects it. If the intent has no such extra, the field keeps its current value.
 */
package com.lanmenix;

import com.alibaba.android.arouter.facade.service.SerializationService;
import com.alibaba.android.arouter.facade.template.ISyringe;
import com.alibaba.android.arouter.launcher.ARouter;

public class shouye_store_levelup$$ARouter$$Autowired implements ISyringe {
    private SerializationService serializationService;

    @Override // com.alibaba.android.arouter.facade.template.ISyringe
    public void inject(Object target) {
        this.serializationService = ARouter.getInstance().navigation(SerializationService.class);
        shouye_store_levelup substitute = (shouye_store_levelup) target;
        // Example: a launch with LevelUp=1 sets the field to 1, while a launch without the extra
        // leaves the initializer's 0 in place.
        substitute.LevelUp = substitute.getIntent().getIntExtra("LevelUp", substitute.LevelUp);
    }
}
