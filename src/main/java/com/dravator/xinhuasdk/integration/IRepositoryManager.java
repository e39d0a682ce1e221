package com.dravator.xinhuasdk.integration;

/**
 * 网络请求的仓库: 按接口类取得 Retrofit 服务
 */
public interface IRepositoryManager {
    <T> T obtainRetrofitService(Class<T> service);
}
