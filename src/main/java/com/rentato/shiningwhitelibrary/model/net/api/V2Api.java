/*
 * Exposes remote operations as RxJava 1 Observables, each backed by one Retrofit service call.
 * Each public method captures a request bean and, only when subscribed, flattens the bean's fields
 * into a string map by reflection, builds the matching Call and passes it to handle. handle runs
 * the call synchronously, parses the JSON body into a RespShell, re-parses its result member into
 * the concrete type the caller supplied, and then emits the shell or an error. initApi must run
 * before any Observable is subscribed, because every call goes through the single static service
 * proxy it stores. None of the methods picks a scheduler, so network work happens on whichever
 * thread subscribes.
 */
package com.rentato.shiningwhitelibrary.model.net.api;

import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.reflect.TypeToken;
import com.rentato.android.logger.Fields;
import com.rentato.shiningwhitelibrary.model.net.HttpConfig;
import com.rentato.shiningwhitelibrary.model.net.api.bean.req.ReqAccessRecord;
import com.rentato.shiningwhitelibrary.model.net.api.bean.req.ReqAccountInfo;
import com.rentato.shiningwhitelibrary.model.net.api.bean.req.ReqAgreementInfo;
import com.rentato.shiningwhitelibrary.model.net.api.bean.req.ReqAutoRepaymentSetup;
import com.rentato.shiningwhitelibrary.model.net.api.bean.req.ReqBillList;
import com.rentato.shiningwhitelibrary.model.net.api.bean.req.ReqBillStagingInquiry;
import com.rentato.shiningwhitelibrary.model.net.api.bean.req.ReqBillTransferStages;
import com.rentato.shiningwhitelibrary.model.net.api.bean.req.ReqBindBankCard;
import com.rentato.shiningwhitelibrary.model.net.api.bean.req.ReqBindBankCardVerify;
import com.rentato.shiningwhitelibrary.model.net.api.bean.req.ReqBindCardInfo;
import com.rentato.shiningwhitelibrary.model.net.api.bean.req.ReqBindRepayCard;
import com.rentato.shiningwhitelibrary.model.net.api.bean.req.ReqBindRepayCardConfirm;
import com.rentato.shiningwhitelibrary.model.net.api.bean.req.ReqCardNo2Bank;
import com.rentato.shiningwhitelibrary.model.net.api.bean.req.ReqConsumerStagingDetailsEnquiry;
import com.rentato.shiningwhitelibrary.model.net.api.bean.req.ReqDetailQuery;
import com.rentato.shiningwhitelibrary.model.net.api.bean.req.ReqGenerateAccessToken;
import com.rentato.shiningwhitelibrary.model.net.api.bean.req.ReqGetBankList;
import com.rentato.shiningwhitelibrary.model.net.api.bean.req.ReqGetInfo;
import com.rentato.shiningwhitelibrary.model.net.api.bean.req.ReqHistoryUpdate;
import com.rentato.shiningwhitelibrary.model.net.api.bean.req.ReqIdCard;
import com.rentato.shiningwhitelibrary.model.net.api.bean.req.ReqImageUpload;
import com.rentato.shiningwhitelibrary.model.net.api.bean.req.ReqInstallmentSettlement;
import com.rentato.shiningwhitelibrary.model.net.api.bean.req.ReqLinkman;
import com.rentato.shiningwhitelibrary.model.net.api.bean.req.ReqLinkmanSearch;
import com.rentato.shiningwhitelibrary.model.net.api.bean.req.ReqLiveVertify;
import com.rentato.shiningwhitelibrary.model.net.api.bean.req.ReqLocation;
import com.rentato.shiningwhitelibrary.model.net.api.bean.req.ReqPersonalInfo;
import com.rentato.shiningwhitelibrary.model.net.api.bean.req.ReqPhoneUpload;
import com.rentato.shiningwhitelibrary.model.net.api.bean.req.ReqRegisterBaiHuaHua;
import com.rentato.shiningwhitelibrary.model.net.api.bean.req.ReqRegisterBaiHuaHuaAck;
import com.rentato.shiningwhitelibrary.model.net.api.bean.req.ReqRepayment;
import com.rentato.shiningwhitelibrary.model.net.api.bean.req.ReqRepaymentHistoryQuery;
import com.rentato.shiningwhitelibrary.model.net.api.bean.req.ReqTrialStages;
import com.rentato.shiningwhitelibrary.model.net.api.bean.resq.RespAccessRecord;
import com.rentato.shiningwhitelibrary.model.net.api.bean.resq.RespAccountInfo;
import com.rentato.shiningwhitelibrary.model.net.api.bean.resq.RespAgreementInfo;
import com.rentato.shiningwhitelibrary.model.net.api.bean.resq.RespAutoRepaymentSetup;
import com.rentato.shiningwhitelibrary.model.net.api.bean.resq.RespBillListInfo;
import com.rentato.shiningwhitelibrary.model.net.api.bean.resq.RespBillStagingInquiry;
import com.rentato.shiningwhitelibrary.model.net.api.bean.resq.RespBillTransferStages;
import com.rentato.shiningwhitelibrary.model.net.api.bean.resq.RespBindBankCard;
import com.rentato.shiningwhitelibrary.model.net.api.bean.resq.RespBindBankCardVerify;
import com.rentato.shiningwhitelibrary.model.net.api.bean.resq.RespBindCardInfo;
import com.rentato.shiningwhitelibrary.model.net.api.bean.resq.RespBindRepayCard;
import com.rentato.shiningwhitelibrary.model.net.api.bean.resq.RespBindRepayCardConfirm;
import com.rentato.shiningwhitelibrary.model.net.api.bean.resq.RespCardNo2Bank;
import com.rentato.shiningwhitelibrary.model.net.api.bean.resq.RespConsumerStagingDetailsEnquiry;
import com.rentato.shiningwhitelibrary.model.net.api.bean.resq.RespDetailQuery;
import com.rentato.shiningwhitelibrary.model.net.api.bean.resq.RespGenerateAccessToken;
import com.rentato.shiningwhitelibrary.model.net.api.bean.resq.RespGetBankList;
import com.rentato.shiningwhitelibrary.model.net.api.bean.resq.RespGetInfo;
import com.rentato.shiningwhitelibrary.model.net.api.bean.resq.RespHistoryUpdate;
import com.rentato.shiningwhitelibrary.model.net.api.bean.resq.RespIdCard;
import com.rentato.shiningwhitelibrary.model.net.api.bean.resq.RespImageUpload;
import com.rentato.shiningwhitelibrary.model.net.api.bean.resq.RespInstallmentSettlement;
import com.rentato.shiningwhitelibrary.model.net.api.bean.resq.RespLinkman;
import com.rentato.shiningwhitelibrary.model.net.api.bean.resq.RespLinkmanSearch;
import com.rentato.shiningwhitelibrary.model.net.api.bean.resq.RespLiveVertify;
import com.rentato.shiningwhitelibrary.model.net.api.bean.resq.RespLocation;
import com.rentato.shiningwhitelibrary.model.net.api.bean.resq.RespPersonalInfo;
import com.rentato.shiningwhitelibrary.model.net.api.bean.resq.RespPhoneUpload;
import com.rentato.shiningwhitelibrary.model.net.api.bean.resq.RespRegisterBaiHuaHua;
import com.rentato.shiningwhitelibrary.model.net.api.bean.resq.RespRegisterBaiHuaHuaAck;
import com.rentato.shiningwhitelibrary.model.net.api.bean.resq.RespRepayment;
import com.rentato.shiningwhitelibrary.model.net.api.bean.resq.RespRepaymentHistoryQuery;
import com.rentato.shiningwhitelibrary.model.net.api.bean.resq.RespShell;
import com.rentato.shiningwhitelibrary.model.net.api.bean.resq.RespTrialStages;
import com.rentato.shiningwhitelibrary.model.net.exception.HttpException;
import com.rentato.shiningwhitelibrary.model.net.exception.ServerException;
import com.rentato.shiningwhitelibrary.utils.LogUtil;

import rx.Observable;
import rx.Subscriber;

import java.io.IOException;
import java.lang.reflect.Field;
import java.lang.reflect.Type;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import retrofit2.Call;
import retrofit2.Response;
import retrofit2.Retrofit;
import retrofit2.converter.gson.GsonConverterFactory;

/**
 * Static-only facade whose state lives in one static field, so all callers in the process share
 * the same service proxy.
 */
public class V2Api {

    /**
     * Tag for the verbose log line written by handle after every completed HTTP exchange.
     */
    public static final String LOG_TAG = "V2Api";
    /**
     * Null until initApi runs, and replaced on each later initApi call. A subscription made before
     * initApi dereferences null inside call() and throws NullPointerException.
     */
    private static BaiHHV2Interface baiHHV2Api;

    /**
     * The base URL comes from the system property bhh.v2.base, or the built-in default if that
     * property is unset. Retrofit 2 rejects a base URL whose path does not end in a slash, so an
     * override needs the trailing slash. The converter uses the same Gson instance from HttpConfig
     * that handle uses for its second parse, which keeps both parses under the same rules.
     */
    public static void initApi() {
        baiHHV2Api = new Retrofit.Builder().baseUrl(System.getProperty("bhh.v2.base", "https://apis.lender.example/"))
                .client(HttpConfig.getHttpClient())
                .addConverterFactory(GsonConverterFactory.create(HttpConfig.getGlobalJsonParse()))
                .build()
                .create(BaiHHV2Interface.class);
    }

    /**
     * Deferred: nothing is sent at creation. Because parseFieldsToMap runs inside call(), changes
     * made to pms after this method returns but before subscription are included in the request.
     * Every subscription calls call() again and sends a fresh request.
     */
    public static Observable<RespShell<RespGenerateAccessToken>> generateAccessToken(final ReqGenerateAccessToken pms){
        return  Observable.create(new Observable.OnSubscribe<RespShell<RespGenerateAccessToken>>() {
            @Override
            public void call(Subscriber<? super RespShell<RespGenerateAccessToken>> subscriber) {
                // A plain Class works as the Type argument because Class implements
                // java.lang.reflect.Type, and no generic parameters are needed for a single object
                // result.
                handle(baiHHV2Api.generateAccessToken(parseFieldsToMap(pms)), subscriber, RespGenerateAccessToken.class);
            }
        });
    }

    /**
     * Same pattern as generateAccessToken. The result member is parsed as one RespAccountInfo
     * object.
     */
    public static Observable<RespShell<RespAccountInfo>> accountInfo(final ReqAccountInfo pms){
        return  Observable.create(new Observable.OnSubscribe<RespShell<RespAccountInfo>>() {
            @Override
            public void call(Subscriber<? super RespShell<RespAccountInfo>> subscriber) {
                handle(baiHHV2Api.accountInfo(parseFieldsToMap(pms)), subscriber, RespAccountInfo.class);
            }
        });
    }

    /**
     * The result is a JSON array, so the Observable's item type wraps a List rather than a single
     * bean.
     */
    public static Observable<RespShell<List<RespBillListInfo>>> queryBillList(final ReqBillList pms){
        return  Observable.create(new Observable.OnSubscribe<RespShell<List<RespBillListInfo>>>() {
            @Override
            public void call(Subscriber<? super RespShell<List<RespBillListInfo>>> subscriber) {
                // A bare List.class would make Gson fill the list with generic maps. The anonymous
                // TypeToken subclass keeps the full List<RespBillListInfo> type at runtime, so
                // each element is built as RespBillListInfo.
                handle(baiHHV2Api.queryBillList(parseFieldsToMap(pms)), subscriber,
                        new TypeToken<List<RespBillListInfo>>() {}.getType());
            }
        });
    }

    /**
     * List result, parsed element by element through its own TypeToken, as in queryBillList.
     */
    public static Observable<RespShell<List<RespDetailQuery>>> queryTradeDetail(final ReqDetailQuery pms){
        return  Observable.create(new Observable.OnSubscribe<RespShell<List<RespDetailQuery>>>() {
            @Override
            public void call(Subscriber<? super RespShell<List<RespDetailQuery>>> subscriber) {
                handle(baiHHV2Api.queryTradeDetail(parseFieldsToMap(pms)), subscriber,
                        new TypeToken<List<RespDetailQuery>>() {}.getType());
            }
        });
    }

    /**
     * Single-object result. The request fields come from ReqBillStagingInquiry exactly as declared
     * on that class.
     */
    public static Observable<RespShell<RespBillStagingInquiry>> queryInstallStatement(final ReqBillStagingInquiry pms){
        return  Observable.create(new Observable.OnSubscribe<RespShell<RespBillStagingInquiry>>() {
            @Override
            public void call(Subscriber<? super RespShell<RespBillStagingInquiry>> subscriber) {
                handle(baiHHV2Api.queryInstallStatement(parseFieldsToMap(pms)), subscriber,
                        RespBillStagingInquiry.class);
            }
        });
    }

    /**
     * Single-object result of type RespTrialStages. A new Call is built for each subscription,
     * since a Retrofit Call can be executed only once.
     */
    public static Observable<RespShell<RespTrialStages>> billCalc(final ReqTrialStages pms){
        return  Observable.create(new Observable.OnSubscribe<RespShell<RespTrialStages>>() {
            @Override
            public void call(Subscriber<? super RespShell<RespTrialStages>> subscriber) {
                handle(baiHHV2Api.billCalc(parseFieldsToMap(pms)), subscriber,
                        RespTrialStages.class);
            }
        });
    }

    /**
     * Single-object result. Nothing here links this call to billCalc, so any ordering between the
     * two is left to the caller.
     */
    public static Observable<RespShell<RespBillTransferStages>> bill2Stages(final ReqBillTransferStages pms){
        return  Observable.create(new Observable.OnSubscribe<RespShell<RespBillTransferStages>>() {
            @Override
            public void call(Subscriber<? super RespShell<RespBillTransferStages>> subscriber) {
                handle(baiHHV2Api.bill2Stages(parseFieldsToMap(pms)), subscriber,
                        RespBillTransferStages.class);
            }
        });
    }

    /**
     * List result, so a TypeToken carries the element type into handle.
     */
    public static Observable<RespShell<List<RespConsumerStagingDetailsEnquiry>>> paymentStages(final ReqConsumerStagingDetailsEnquiry pms){
        return  Observable.create(new Observable.OnSubscribe<RespShell<List<RespConsumerStagingDetailsEnquiry>>>() {
            @Override
            public void call(Subscriber<? super RespShell<List<RespConsumerStagingDetailsEnquiry>>> subscriber) {
                handle(baiHHV2Api.paymentStages(parseFieldsToMap(pms)), subscriber,
                        new TypeToken<List<RespConsumerStagingDetailsEnquiry>>() {}.getType());
            }
        });
    }

    /**
     * Single-object result, RespInstallmentSettlement.
     */
    public static Observable<RespShell<RespInstallmentSettlement>> payOff(final ReqInstallmentSettlement pms){
        return  Observable.create(new Observable.OnSubscribe<RespShell<RespInstallmentSettlement>>() {
            @Override
            public void call(Subscriber<? super RespShell<RespInstallmentSettlement>> subscriber) {
                handle(baiHHV2Api.payOff(parseFieldsToMap(pms)), subscriber,
                        RespInstallmentSettlement.class);
            }
        });
    }

    /**
     * List result: each array element becomes a RespRepaymentHistoryQuery.
     */
    public static Observable<RespShell<List<RespRepaymentHistoryQuery>>> paymentList(final ReqRepaymentHistoryQuery pms){
        return  Observable.create(new Observable.OnSubscribe<RespShell<List<RespRepaymentHistoryQuery>>>() {
            @Override
            public void call(Subscriber<? super RespShell<List<RespRepaymentHistoryQuery>>> subscriber) {
                handle(baiHHV2Api.paymentList(parseFieldsToMap(pms)), subscriber,
                        new TypeToken<List<RespRepaymentHistoryQuery>>() {}.getType());
            }
        });
    }

    /**
     * Single-object result, RespBindCardInfo.
     */
    public static Observable<RespShell<RespBindCardInfo>> bindCardInfo(final ReqBindCardInfo pms){
        return  Observable.create(new Observable.OnSubscribe<RespShell<RespBindCardInfo>>() {
            @Override
            public void call(Subscriber<? super RespShell<RespBindCardInfo>> subscriber) {
                handle(baiHHV2Api.bindCardInfo(parseFieldsToMap(pms)), subscriber,
                        RespBindCardInfo.class);
            }
        });
    }

    /**
     * Single-object result, RespPersonalInfo. Null fields in the request are sent as a single
     * space, not omitted.
     */
    public static Observable<RespShell<RespPersonalInfo>> personalInfo(final ReqPersonalInfo pms){
        return  Observable.create(new Observable.OnSubscribe<RespShell<RespPersonalInfo>>() {
            @Override
            public void call(Subscriber<? super RespShell<RespPersonalInfo>> subscriber) {
                handle(baiHHV2Api.personalInfo(parseFieldsToMap(pms)), subscriber,
                        RespPersonalInfo.class);
            }
        });
    }

    /**
     * Single-object result, RespAutoRepaymentSetup.
     */
    public static Observable<RespShell<RespAutoRepaymentSetup>> autoRepaymentSetup(final ReqAutoRepaymentSetup pms){
        return  Observable.create(new Observable.OnSubscribe<RespShell<RespAutoRepaymentSetup>>() {
            @Override
            public void call(Subscriber<? super RespShell<RespAutoRepaymentSetup>> subscriber) {
                handle(baiHHV2Api.autoRepaymentSetup(parseFieldsToMap(pms)), subscriber,
                        RespAutoRepaymentSetup.class);
            }
        });
    }

    /**
     * Builds an independent Observable. bindRepayCardConfirm is a separate call, and this class
     * passes nothing from this response into it.
     */
    public static Observable<RespShell<RespBindRepayCard>> bindRepayCard(final ReqBindRepayCard pms){
        return  Observable.create(new Observable.OnSubscribe<RespShell<RespBindRepayCard>>() {
            @Override
            public void call(Subscriber<? super RespShell<RespBindRepayCard>> subscriber) {
                handle(baiHHV2Api.bindRepayCard(parseFieldsToMap(pms)), subscriber,
                        RespBindRepayCard.class);
            }
        });
    }

    /**
     * Whatever values the confirm step needs must already be set on ReqBindRepayCardConfirm by the
     * caller. Nothing is carried over from bindRepayCard here.
     */
    public static Observable<RespShell<RespBindRepayCardConfirm>> bindRepayCardConfirm(final ReqBindRepayCardConfirm pms){
        return  Observable.create(new Observable.OnSubscribe<RespShell<RespBindRepayCardConfirm>>() {
            @Override
            public void call(Subscriber<? super RespShell<RespBindRepayCardConfirm>> subscriber) {
                handle(baiHHV2Api.bindRepayCardConfirm(parseFieldsToMap(pms)), subscriber,
                        RespBindRepayCardConfirm.class);
            }
        });
    }

    /**
     * Single-object result, RespCardNo2Bank.
     */
    public static Observable<RespShell<RespCardNo2Bank>> cardNo2Bank(final ReqCardNo2Bank pms){
        return  Observable.create(new Observable.OnSubscribe<RespShell<RespCardNo2Bank>>() {
            @Override
            public void call(Subscriber<? super RespShell<RespCardNo2Bank>> subscriber) {
                handle(baiHHV2Api.cardNo2Bank(parseFieldsToMap(pms)), subscriber,
                        RespCardNo2Bank.class);
            }
        });
    }

    /**
     * Single-object result. Subscribing twice sends the request twice, because no response is
     * cached.
     */
    public static Observable<RespShell<RespRepayment>> repayment(final ReqRepayment pms){
        return  Observable.create(new Observable.OnSubscribe<RespShell<RespRepayment>>() {
            @Override
            public void call(Subscriber<? super RespShell<RespRepayment>> subscriber) {
                handle(baiHHV2Api.repayment(parseFieldsToMap(pms)), subscriber,
                        RespRepayment.class);
            }
        });
    }

    /**
     * The first of a pair with registerConfirm. The two are separate Observables with no shared
     * state in this class.
     */
    public static Observable<RespShell<RespRegisterBaiHuaHua>> register(final ReqRegisterBaiHuaHua pms){
        return  Observable.create(new Observable.OnSubscribe<RespShell<RespRegisterBaiHuaHua>>() {
            @Override
            public void call(Subscriber<? super RespShell<RespRegisterBaiHuaHua>> subscriber) {
                handle(baiHHV2Api.register(parseFieldsToMap(pms)), subscriber,
                        RespRegisterBaiHuaHua.class);
            }
        });
    }

    /**
     * Single-object result, RespRegisterBaiHuaHuaAck. The caller fills the request bean.
     */
    public static Observable<RespShell<RespRegisterBaiHuaHuaAck>> registerConfirm(final ReqRegisterBaiHuaHuaAck pms){
        return  Observable.create(new Observable.OnSubscribe<RespShell<RespRegisterBaiHuaHuaAck>>() {
            @Override
            public void call(Subscriber<? super RespShell<RespRegisterBaiHuaHuaAck>> subscriber) {
                handle(baiHHV2Api.registerConfirm(parseFieldsToMap(pms)), subscriber,
                        RespRegisterBaiHuaHuaAck.class);
            }
        });
    }

    /**
     * The result is declared as a single RespGetBankList object, not as a List, so the Class is
     * passed directly.
     */
    public static Observable<RespShell<RespGetBankList>> getBankList(final ReqGetBankList pms){
        return  Observable.create(new Observable.OnSubscribe<RespShell<RespGetBankList>>() {
            @Override
            public void call(Subscriber<? super RespShell<RespGetBankList>> subscriber) {
                handle(baiHHV2Api.getBankList(parseFieldsToMap(pms)), subscriber,
                        RespGetBankList.class);
            }
        });
    }
    /**
     * Single-object result, RespAgreementInfo.
     */
    public static Observable<RespShell<RespAgreementInfo>> agreementInfo(final ReqAgreementInfo pms){
        return  Observable.create(new Observable.OnSubscribe<RespShell<RespAgreementInfo>>() {
            @Override
            public void call(Subscriber<? super RespShell<RespAgreementInfo>> subscriber) {
                handle(baiHHV2Api.agreementInfo(parseFieldsToMap(pms)), subscriber,
                        RespAgreementInfo.class);
            }
        });
    }

    /**
     * Paired with bindCardVerify only by the caller. Each Observable stands alone.
     */
    public static Observable<RespShell<RespBindBankCard>> bindCard(final ReqBindBankCard pms){
        return  Observable.create(new Observable.OnSubscribe<RespShell<RespBindBankCard>>() {
            @Override
            public void call(Subscriber<? super RespShell<RespBindBankCard>> subscriber) {
                handle(baiHHV2Api.bindCard(parseFieldsToMap(pms)), subscriber,
                        RespBindBankCard.class);
            }
        });
    }

    /**
     * Single-object result, RespBindBankCardVerify.
     */
    public static Observable<RespShell<RespBindBankCardVerify>> bindCardVerify(final ReqBindBankCardVerify pms){
        return  Observable.create(new Observable.OnSubscribe<RespShell<RespBindBankCardVerify>>() {
            @Override
            public void call(Subscriber<? super RespShell<RespBindBankCardVerify>> subscriber) {
                handle(baiHHV2Api.bindCardVerify(parseFieldsToMap(pms)), subscriber,
                        RespBindBankCardVerify.class);
            }
        });
    }

    /**
     * Same pattern: fields are read from reqLocation only at subscription time.
     */
    public static Observable<RespShell<RespLocation>> location(final ReqLocation reqLocation){
        return  Observable.create(new Observable.OnSubscribe<RespShell<RespLocation>>() {
            @Override
            public void call(Subscriber<? super RespShell<RespLocation>> subscriber) {
                handle(baiHHV2Api.location(parseFieldsToMap(reqLocation)), subscriber,
                        RespLocation.class);
            }
        });
    }

    /**
     * Single-object result, RespLiveVertify.
     */
    public static Observable<RespShell<RespLiveVertify>> liveVertify(final ReqLiveVertify reqLiveVertify){
        return  Observable.create(new Observable.OnSubscribe<RespShell<RespLiveVertify>>() {
            @Override
            public void call(Subscriber<? super RespShell<RespLiveVertify>> subscriber) {
                handle(baiHHV2Api.liveVertify(parseFieldsToMap(reqLiveVertify)), subscriber,
                        RespLiveVertify.class);
            }
        });
    }

    /**
     * Single-object result, RespLinkman.
     */
    public static Observable<RespShell<RespLinkman>> linkman(final ReqLinkman reqLinkman){
        return  Observable.create(new Observable.OnSubscribe<RespShell<RespLinkman>>() {
            @Override
            public void call(Subscriber<? super RespShell<RespLinkman>> subscriber) {
                handle(baiHHV2Api.linkman(parseFieldsToMap(reqLinkman)), subscriber,
                       RespLinkman.class);
            }
        });
    }

    /**
     * Single-object result, RespLinkmanSearch.
     */
    public static Observable<RespShell<RespLinkmanSearch>> linkmanSearch(final ReqLinkmanSearch reqLinkmanSearch){
        return  Observable.create(new Observable.OnSubscribe<RespShell<RespLinkmanSearch>>() {
            @Override
            public void call(Subscriber<? super RespShell<RespLinkmanSearch>> subscriber) {
                handle(baiHHV2Api.linkmanSearch(parseFieldsToMap(reqLinkmanSearch)), subscriber,
                        RespLinkmanSearch.class);
            }
        });
    }

    /**
     * The upload goes through the same flattening as every other request, so each field of the
     * bean reaches the service as the String from its toString(), with null sent as a single
     * space.
     */
    public static Observable<RespShell<RespImageUpload>> imageUpload(final ReqImageUpload reqImageUpload){
        return  Observable.create(new Observable.OnSubscribe<RespShell<RespImageUpload>>() {
            @Override
            public void call(Subscriber<? super RespShell<RespImageUpload>> subscriber) {
                handle(baiHHV2Api.imageUpload(parseFieldsToMap(reqImageUpload)), subscriber,
                        RespImageUpload.class);
            }
        });
    }

    /**
     * Single-object result, RespAccessRecord.
     */
    public static Observable<RespShell<RespAccessRecord>> accessRecord(final ReqAccessRecord reqAccessRecord){
        return  Observable.create(new Observable.OnSubscribe<RespShell<RespAccessRecord>>() {
            @Override
            public void call(Subscriber<? super RespShell<RespAccessRecord>> subscriber) {
                handle(baiHHV2Api.accessRecord(parseFieldsToMap(reqAccessRecord)), subscriber,
                        RespAccessRecord.class);
            }
        });
    }
    /**
     * Fields of reqPhoneUpload are converted with toString(), so any collection field is sent as
     * its toString() text.
     */
    public static Observable<RespShell<RespPhoneUpload>> phoneUpload(final ReqPhoneUpload reqPhoneUpload){
        return  Observable.create(new Observable.OnSubscribe<RespShell<RespPhoneUpload>>() {
            @Override
            public void call(Subscriber<? super RespShell<RespPhoneUpload>> subscriber) {
                handle(baiHHV2Api.phoneUpload(parseFieldsToMap(reqPhoneUpload)), subscriber,
                        RespPhoneUpload.class);
            }
        });
    }
    /**
     * Single-object result, RespIdCard.
     */
    public static Observable<RespShell<RespIdCard>> idCardUpload(final ReqIdCard reqIdCard){
        return  Observable.create(new Observable.OnSubscribe<RespShell<RespIdCard>>() {
            @Override
            public void call(Subscriber<? super RespShell<RespIdCard>> subscriber) {
                handle(baiHHV2Api.idCardUpload(parseFieldsToMap(reqIdCard)), subscriber,
                        RespIdCard.class);
            }
        });
    }
    /**
     * List result: a TypeToken keeps RespGetInfo as the element type.
     */
    public static Observable<RespShell<List<RespGetInfo>>> getInfo(final ReqGetInfo reqGetInfo){
        return  Observable.create(new Observable.OnSubscribe<RespShell<List<RespGetInfo>>>() {
            @Override
            public void call(Subscriber<? super RespShell<List<RespGetInfo>>> subscriber) {
                handle(baiHHV2Api.getInfo(parseFieldsToMap(reqGetInfo)), subscriber,
                        new TypeToken<List<RespGetInfo>>() {}.getType());
            }
        });
    }
    /**
     * Single-object result, RespHistoryUpdate.
     */
    public static Observable<RespShell<RespHistoryUpdate>> historyUpdate(final ReqHistoryUpdate reqHistoryUpdate){
        return  Observable.create(new Observable.OnSubscribe<RespShell<RespHistoryUpdate>>() {
            @Override
            public void call(Subscriber<? super RespShell<RespHistoryUpdate>> subscriber) {
                handle(baiHHV2Api.historyUpdate(parseFieldsToMap(reqHistoryUpdate)), subscriber,
                        RespHistoryUpdate.class);
            }
        });
    }

    /**
     * Flattens a request bean into field-name to String pairs, which become the arguments to the
     * service methods. Only fields declared on the runtime class itself are read, not inherited
     * ones, and static fields are included. Example: fields name="a", age=3 and note=null give
     * {name:"a", age:"3", note:" "}. obj must be non-null, because getClass on null throws
     * NullPointerException. The map is a raw HashMap, so its iteration order is unspecified.
     */
    private static Map parseFieldsToMap(Object obj) {
        Field[] fieldArr = obj.getClass().getDeclaredFields();
        Map pms = new HashMap();
        for (Field field : fieldArr) {
            // Request beans may declare private fields. Without this call, field.get would throw
            // IllegalAccessException for them.
            field.setAccessible(true);
            try {
                Object value = field.get(obj);
                // A null value is replaced by a single space, so the key is still present in the
                // map. Every other value becomes its toString() text.
                pms.put(field.getName(), value == null ? " " : value.toString());
            } catch (IllegalAccessException e) {
                // A field that cannot be read is left out of the map, and the loop continues with
                // the remaining fields.
                e.printStackTrace();
            }
        }
        return pms;
    }

    /**
     * Shared completion path for every public method. It produces at most one terminal event:
     * onNext followed by onCompleted, or onError. T exists only at compile time, so the concrete
     * result type must come through the type argument.
     */
    private static <T> void handle(Call<JsonObject> call, Subscriber<? super RespShell<T>> subscriber, final Type type) {
        try {
            // Blocks the subscribing thread until the exchange finishes. Network failures surface
            // here as IOException and are caught below.
            final Response<JsonObject> resp = call.execute();
            // The HTTP status code is logged at verbose level for every response, including
            // failed ones. Headers and body are not logged.
            LogUtil.withFields(new Fields() {{
                // Read inside the initializer block of the anonymous Fields map, which is why resp
                // is declared final.
                put("code", String.valueOf(resp.code()));
            }}).v(LOG_TAG, "网络请求-结束");

            // True for HTTP status codes 200 to 299. Any other code skips all body parsing.
            if (resp.isSuccessful()) {
                // Kept as a raw JsonObject so the result member can be inspected and parsed again
                // separately from the shell.
                JsonObject result = resp.body();
                // This first parse fills status and message. Because T is erased, this TypeToken
                // cannot tell Gson what result is, so result is parsed again below using the type
                // argument.
                RespShell<T> shell = HttpConfig.getGlobalJsonParse()
                        .fromJson(resp.body(), new TypeToken<RespShell<T>>() {}.getType());
                // When the body has no result member, shell.result keeps whatever the first parse
                // produced.
                if (result.has("result")) {
                    JsonElement e = result.get("result");
                    // Example: a body with "result":"{\"id\":1}" has a JsonPrimitive whose
                    // toString() begins with a quote, so getAsString yields {"id":1}, which is
                    // then parsed into type. A body with "result":{"id":1} goes straight to the
                    // JsonElement parse. An explicit JSON null prints as null, so it takes the
                    // direct branch.
                    if (e != null) {
                        //result 可能是带引号的 JSON 字符串，先取出字符串再解析
                        if (e.toString().startsWith("\""))
                            shell.result = HttpConfig.getGlobalJsonParse().fromJson(e.getAsString(), type);
                        else
                            shell.result = HttpConfig.getGlobalJsonParse().fromJson(e, type);
                    }
                }

                // Only this exact status string counts as success. Calling equals on the literal
                // means a missing, null status falls to the error branch instead of throwing.
                if ("20000114".equals(shell.status)) {
                    // The shell, including the re-parsed result, is emitted once and followed by
                    // onCompleted.
                    subscriber.onNext(shell);
                    subscriber.onCompleted();
                } else {
                    // The whole shell is passed along, so error handlers can read status, message
                    // and any parsed result.
                    subscriber.onError(new ServerException(shell.status, shell.message, shell));
                }
            } else {
                // Carries the requested URL and the HTTP status code. The body of a non-2xx
                // response is never parsed.
                subscriber.onError(new HttpException(resp.raw().request().url().toString(), resp.code()));
            }
        } catch (IOException e) {
            // Only IOException is caught here. Unchecked exceptions from either Gson parse leave
            // handle and propagate out of the OnSubscribe's call().
            subscriber.onError(e);
        }
    }
}
