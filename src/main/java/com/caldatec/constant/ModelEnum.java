package com.caldatec.constant;

/**
 * 模块ID与方法ID：登录模块为 1，功能 1 登录、2 注册推送（与客户端处理器的判断一致）
 */
public enum ModelEnum {
    LoginChat_Login(1, 1),
    LoginChat_RegisterPushLet(1, 2);

    private final int modelId;
    private final int funId;

    ModelEnum(int modelId, int funId) {
        this.modelId = modelId;
        this.funId = funId;
    }

    public int getModelId() {
        return modelId;
    }

    public int getFunId() {
        return funId;
    }
}
