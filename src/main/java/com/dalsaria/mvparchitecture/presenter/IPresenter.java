package com.dalsaria.mvparchitecture.presenter;

/**
 * @Description: 演说者契约的标记（与视图侧的 Presenter 区分）
 */
public interface IPresenter {
}
