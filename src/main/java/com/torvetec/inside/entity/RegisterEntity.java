package com.torvetec.inside.entity;

/**
 * 登记表单的一行：type 决定行的样式（0 标题，1 普通输入，2 单选，3 区间，4 带单位，5 带单位和下拉，6 下拉，7 备注，8 提交），
 * values 是这一行的内容（标题文字、String[] 或 Object[]，与样式对应）
 */
public class RegisterEntity {
    private int type;
    private Object values;

    public RegisterEntity(int type, Object values) {
        this.type = type;
        this.values = values;
    }

    public int getType() {
        return type;
    }

    public void setType(int type) {
        this.type = type;
    }

    public Object getValues() {
        return values;
    }

    public void setValues(Object values) {
        this.values = values;
    }
}
