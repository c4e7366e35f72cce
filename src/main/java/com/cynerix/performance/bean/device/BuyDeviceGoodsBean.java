package com.cynerix.performance.bean.device;

//购买设备的商品列表
public class BuyDeviceGoodsBean {

}
