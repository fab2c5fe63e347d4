/*
 * Carries a UI message: an optional CustomEventTypeEnum kind and an optional payload tag. Each
 * constructor sets one or both fields, and a field that is not passed stays null, so
 * getEventType() returns null after the Object-only constructor.
 */
package com.alnetia.app.event;

/**
 * 界面消息的传递
 * 数据状态更新发送事件<p/>
 * 关闭整个界面
 */
@SuppressWarnings("unused")
public class CustomEvent {
	public enum CustomEventTypeEnum{
		AddEquip,UpdateEquip,DeleteEquip
		,Restart,Exit //重启 退出
		,ShowAllEquip,ShowOnlineEquip,ShowOffEquip //显示设备
		,EditUserInfo,Task
	}

	public CustomEventTypeEnum getEventType() {
		return mEventType;
	}

    public Object getTag() {
        return mTag;
    }

    private CustomEventTypeEnum mEventType;
	private Object mTag;

	public CustomEvent(CustomEventTypeEnum eventType) {
        this.mEventType = eventType;
    }

    public CustomEvent(Object object) {
        this.mTag = object;
    }

    public CustomEvent(CustomEventTypeEnum eventType,Object object) {
        this.mEventType = eventType;
        this.mTag = object;
    }
}
