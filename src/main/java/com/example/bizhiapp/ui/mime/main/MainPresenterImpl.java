/*
 * Loads six remote JSON lists in parallel and combines them in one zip step. That step converts
 * each response into typed entity lists, stores them in fields, and replaces every cached row in
 * the flash and home-page tables with the new rows, each tagged by a source string. When the zip
 * emits, onNext pushes the featured list and the day, week and month lists to the view. The list
 * fields are the state shared between the zip combiner, which writes them, and onNext, which reads
 * them afterwards.
 */
package com.example.bizhiapp.ui.mime.main;

import android.content.Context;

import com.example.bizhiapp.dao.FlashDao;
import com.example.bizhiapp.dao.HomePageDao;
import com.example.bizhiapp.dao.MyDatabase;
import com.example.bizhiapp.entitys.FlashEnitity;
import com.example.bizhiapp.entitys.HomePageEnitity;
import com.google.gson.reflect.TypeToken;
import com.viterbi.common.api.SimpleMyCallBack;
import com.viterbi.common.base.BaseCommonPresenter;
import com.viterbi.common.entitys.APIException;

import io.reactivex.rxjava3.core.Observable;

import java.util.HashMap;
import java.util.List;

public class MainPresenterImpl extends BaseCommonPresenter<MainView> implements MainPresenter {
	/**
	 * Written by the zip combiner and read in onNext; they stay null until a load has completed.
	 */
	List<FlashEnitity> dayList;
	List<FlashEnitity> monthList;
	List<FlashEnitity> recommendList;
	List<FlashEnitity> featuredList;
	List<HomePageEnitity> weekList;
	List<HomePageEnitity> homeList;
	private FlashDao flashDao;
	private HomePageDao homePageDao;
	private Context context;
	public MainPresenterImpl(MainView view , Context context) {
		super(view);
			// Both DAOs come from the same MyDatabase.getInstance(context) result.
			flashDao = MyDatabase.getInstance(context).getFlashDao();
			homePageDao=MyDatabase.getInstance(context).getHomePageDao();
		this.context=context;
	}
	/**
	 * Tags every item with vtbType, which mutates the caller's entities, then inserts them in one
	 * batch; an empty list still reaches insert.
	 */
	private void saveFlashes(List<FlashEnitity> flashes, String vtbType) {
		for (FlashEnitity flash : flashes) {
			flash.setVtbType(vtbType);
		}
		flashDao.insert(flashes);
	}
	private void saveHomePages(List<HomePageEnitity> homePages, String vtbType) {
		for (HomePageEnitity homePage : homePages) {
			homePage.setVtbType(vtbType);
		}
		homePageDao.insert(homePages);
	}
	@Override
	public void loadHomeData() {
		view.showLoadingDialog();
		String anime_day="https://s1.assets.example/"+"vilipix%E5%8A%A8%E6%BC%AB/%E6%8E%92%E8%A1%8C%E6%A6%9C%E6%AF%8F%E6%97%A5%E5%AE%9E%E6%97%B6%E6%9B%B4%E6%96%B0-%E6%97%A5.json";
		String anime_month ="https://s1.assets.example/"+"vilipix%E5%8A%A8%E6%BC%AB/%E6%8E%92%E8%A1%8C%E6%A6%9C%E6%AF%8F%E6%97%A5%E5%AE%9E%E6%97%B6%E6%9B%B4%E6%96%B0-%E6%9C%88.json";
		String anime_week ="https://s1.assets.example/"+"vilipix%E5%8A%A8%E6%BC%AB/%E6%8E%92%E8%A1%8C%E6%A6%9C%E6%AF%8F%E6%97%A5%E5%AE%9E%E6%97%B6%E6%9B%B4%E6%96%B0-%E5%91%A8.json";
		String anime_feat="https://s1.assets.example/"+"vilipix%E5%8A%A8%E6%BC%AB/%E6%8F%92%E7%94%BB%E4%B8%96%E7%95%8C-%E9%A6%96%E9%A1%B5.json";
		String rm="https://s1.assets.example/"+"vilipix%E5%8A%A8%E6%BC%AB/%E6%8F%92%E7%94%BB%E4%B8%96%E7%95%8C-%E6%8E%A8%E8%8D%90.json";
		String sy2="https://s1.assets.example/"+"vilipix%E5%8A%A8%E6%BC%AB/pixiv%E6%8F%92%E7%94%BB%E7%89%B9%E8%BE%91-%E7%89%B9%E8%BE%91.json";
		// zip emits only once all six requests have produced a value, so a failure in any of them
		// skips the cache rewrite and goes to onError, and the old cached rows remain.
		newMyConsumer(Observable.zip(
				mApiWrapper.commonRequest_get_object(anime_day),
				mApiWrapper.commonRequest_get_object(anime_month),
				mApiWrapper.commonRequest_get_object(rm),
				mApiWrapper.commonRequest_get_object(anime_feat),
				mApiWrapper.commonRequest_get_object(anime_week),
				mApiWrapper.commonRequest_get_object(sy2),
				(day, month, recommend, featured, week, home) -> {
					// Round-tripping through JSON turns the untyped response into a typed list;
					// the argument order above maps day to anime_day, recommend to rm, home to sy2.
					dayList=mGson.fromJson(mGson.toJson(day), new TypeToken<List<FlashEnitity>>(){}.getType());
					monthList=mGson.fromJson(mGson.toJson(month), new TypeToken<List<FlashEnitity>>(){}.getType());
					recommendList=mGson.fromJson(mGson.toJson(recommend), new TypeToken<List<FlashEnitity>>(){}.getType());
					featuredList=mGson.fromJson(mGson.toJson(featured), new TypeToken<List<FlashEnitity>>(){}.getType());
					weekList=mGson.fromJson(mGson.toJson(week), new TypeToken<List<HomePageEnitity>>(){}.getType());
					homeList=mGson.fromJson(mGson.toJson(home), new TypeToken<List<HomePageEnitity>>(){}.getType());
					// Replace the cached rows with the fresh data
					List<FlashEnitity> cachedFlashes = flashDao.getAll();
					// The size check avoids a delete call when the table is already empty.
					if (cachedFlashes.size() > 0) {
						flashDao.delete(cachedFlashes);
					}
					List<HomePageEnitity> cachedHomePages=homePageDao.getAll();
					if(cachedHomePages.size()>0){
						homePageDao.delete(cachedHomePages);
					}
					// These tag strings are what later reads must match; note that featured rows
					// are stored under "sc".
					saveFlashes(dayList,"anime_day");
					saveFlashes(monthList,"anime_month");
					saveFlashes(recommendList,"rm");
					saveFlashes(featuredList,"sc");
					saveHomePages(weekList,"anime_week");
					saveHomePages(homeList,"sy2");
					// The empty map only gives zip a value to emit; the real results travel
					// through the fields.
					return new HashMap<>();
				})
				, new SimpleMyCallBack<Object>() {
					@Override
					public void onError(APIException apiException) {
						super.onError(apiException);
					}
					@Override
					public void onNext(Object o) {
						// Safe to read the fields here, because the combiner has assigned them
						// before zip delivers onNext.
						view.showone(featuredList);
						view.showtwo(dayList,weekList,monthList);
					}
				});

	}
}
