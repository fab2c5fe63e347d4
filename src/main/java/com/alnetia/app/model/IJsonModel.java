package com.alnetia.app.model;

/**
 * 一个接口，用以标识模型类将支持 JSON 序列化和反序列化。
 * 这个接口并不需要实现任何方法。
 */
public interface IJsonModel {
}
