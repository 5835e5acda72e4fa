/*
 * Wraps each form-encoded POST endpoint of the service interface as an RxJava Observable that
 * yields a parsed result envelope. initApi builds the Retrofit client and stores it in a static
 * field that every wrapper reads, so it must run before any Observable is subscribed. Wrappers
 * that take a request object flatten it into a string map through getFiledsMap and
 * getFieldValueByName; the rest send only a fixed channel value. On subscription each wrapper
 * passes its Call, the subscriber and the target result type to handle, which runs the request,
 * checks the HTTP and envelope status, and reparses the result field into that type.
 */
package com.rentato.shiningwhitelibrary.model.net;

import com.google.gson.Gson;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.reflect.TypeToken;
import com.rentato.shiningwhitelibrary.AppConstant;
import com.rentato.shiningwhitelibrary.model.bean.request.ReqApplyOpenUp;
import com.rentato.shiningwhitelibrary.model.bean.request.ReqConfirmOpenUp;
import com.rentato.shiningwhitelibrary.model.bean.request.ReqGetLoginSmsCode;
import com.rentato.shiningwhitelibrary.model.bean.request.ReqHistoryBill;
import com.rentato.shiningwhitelibrary.model.bean.request.ReqHistoryBillDetails;
import com.rentato.shiningwhitelibrary.model.bean.request.ReqLogin;
import com.rentato.shiningwhitelibrary.model.bean.request.ReqPaymentList;
import com.rentato.shiningwhitelibrary.model.bean.request.ReqQueryRepaymentResult;
import com.rentato.shiningwhitelibrary.model.bean.request.ReqRepayment;
import com.rentato.shiningwhitelibrary.model.bean.response.BaseResultShell;
import com.rentato.shiningwhitelibrary.model.bean.response.RespApplyOpenUp;
import com.rentato.shiningwhitelibrary.model.bean.response.RespBankCard;
import com.rentato.shiningwhitelibrary.model.bean.response.RespBankListBean;
import com.rentato.shiningwhitelibrary.model.bean.response.RespBindCardInfo;
import com.rentato.shiningwhitelibrary.model.bean.response.RespConfirmOpenUp;
import com.rentato.shiningwhitelibrary.model.bean.response.RespHTMLParam;
import com.rentato.shiningwhitelibrary.model.bean.response.RespHistoryBill;
import com.rentato.shiningwhitelibrary.model.bean.response.RespHistoryBillDetails;
import com.rentato.shiningwhitelibrary.model.bean.response.RespPaymentBean;
import com.rentato.shiningwhitelibrary.model.bean.response.RespPersonalInfo;
import com.rentato.shiningwhitelibrary.model.bean.response.RespQueryBaseInfo;
import com.rentato.shiningwhitelibrary.model.bean.response.RespQueryRepaymentResult;
import com.rentato.shiningwhitelibrary.model.bean.response.RespRepayment;
import com.rentato.shiningwhitelibrary.model.net.exception.HttpException;
import com.rentato.shiningwhitelibrary.model.net.exception.ServerException;
import com.rentato.shiningwhitelibrary.utils.LogUtil;

import rx.Observable;
import rx.Subscriber;

import java.io.IOException;
import java.lang.reflect.Field;
import java.lang.reflect.Method;
import java.lang.reflect.Modifier;
import java.lang.reflect.Type;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import retrofit2.Call;
import retrofit2.Response;
import retrofit2.Retrofit;
import retrofit2.converter.gson.GsonConverterFactory;

public class HttpAPI {

    /**
     * Null until initApi runs; every wrapper dereferences it when subscribed, so subscribing
     * earlier throws a NullPointerException.
     */
    private static HttpService httpService;

    /**
     * Builds the Retrofit client with the Gson that HttpConfig supplies, which handle also asks
     * for when parsing envelopes. Calling it again replaces the service only for later
     * subscriptions. The relative endpoint paths resolve against AppConstant.BASE_URL, which
     * Retrofit requires to end with a slash.
     */
    public static void initApi() {
        Gson globalGson = HttpConfig.getGlobalJsonParse();
        GsonConverterFactory converterFactory = GsonConverterFactory.create(globalGson);
        Retrofit retrofit = new Retrofit.Builder().baseUrl(AppConstant.BASE_URL)
                .client(HttpConfig.getHttpClient())
                .addConverterFactory(converterFactory)
                .build();
        httpService = retrofit.create(HttpService.class);
    }


    /**
     * 申请开户
     */
    public static Observable<BaseResultShell<RespApplyOpenUp>> applyOpenUp(final ReqApplyOpenUp pms) {
        // Observable.create defers the work: nothing is sent until subscription, and each
        // subscription creates and executes a fresh Call, so subscribing twice sends the request
        // twice. Every other wrapper below follows this same pattern.
        return Observable.create(new Observable.OnSubscribe<BaseResultShell<RespApplyOpenUp>>() {
            @Override
            public void call(Subscriber<? super BaseResultShell<RespApplyOpenUp>> subscriber) {
                handle(httpService.applyOpenUp(getFiledsMap(pms)), subscriber, RespApplyOpenUp.class);
            }
        });
    }

    /**
     * 确认开卡
     */
    public static Observable<BaseResultShell<RespConfirmOpenUp>> confirmOpenUp(final ReqConfirmOpenUp pms) {
        return Observable.create(new Observable.OnSubscribe<BaseResultShell<RespConfirmOpenUp>>() {
            @Override
            public void call(Subscriber<? super BaseResultShell<RespConfirmOpenUp>> subscriber) {
                handle(httpService.confirmOpenUp(getFiledsMap(pms)), subscriber, RespConfirmOpenUp.class);
            }
        });
    }

    /**
     * 基本信息查询
     */
    public static Observable<BaseResultShell<RespQueryBaseInfo>> queryBaseInfo() {
        return Observable.create(new Observable.OnSubscribe<BaseResultShell<RespQueryBaseInfo>>() {
            @Override
            public void call(Subscriber<? super BaseResultShell<RespQueryBaseInfo>> subscriber) {
                // Endpoints without a request object send only the channel form field, fixed to
                // "02" here and in the other parameterless wrappers.
                handle(httpService.queryBaseInfo("02"), subscriber, RespQueryBaseInfo.class);
            }
        });
    }


    /**
     * 请求话呗银行列表
     */
    public static Observable<BaseResultShell<RespBankListBean>> bhhBankList() {
        return Observable.create(new Observable.OnSubscribe<BaseResultShell<RespBankListBean>>() {
            @Override
            public void call(Subscriber<? super BaseResultShell<RespBankListBean>> subscriber) {
                handle(httpService.bhhBankList("02"), subscriber, RespBankListBean.class);
            }
        });
    }

    /**
     * 获取验证码
     */
    public static Observable<BaseResultShell<Object>>  getLoginSmsCode(final ReqGetLoginSmsCode pms) {
        return Observable.create(new Observable.OnSubscribe<BaseResultShell<Object>>() {
            @Override
            public void call(Subscriber<? super BaseResultShell<Object>> subscriber) {
                // Object as the target type leaves the result in whatever untyped form Gson
                // produces, such as a map for a JSON object, so callers of this and login get no
                // typed payload.
                handle(httpService.getLoginSmsCode(getFiledsMap(pms)), subscriber, new TypeToken<Object>(){}.getType());
            }
        });
    }

    /**
     * 登录接口
     */
    public static Observable<BaseResultShell<Object>>  login(final ReqLogin pms) {
        return Observable.create(new Observable.OnSubscribe<BaseResultShell<Object>>() {
            @Override
            public void call(Subscriber<? super BaseResultShell<Object>> subscriber) {
                handle(httpService.login(getFiledsMap(pms)), subscriber, new TypeToken<Object>(){}.getType());
            }
        });
    }

    /**
     * 获取绑卡信息
     */
    public static Observable<BaseResultShell<RespBankCard>> getBankCard() {
        return Observable.create(new Observable.OnSubscribe<BaseResultShell<RespBankCard>>() {
            @Override
            public void call(Subscriber<? super BaseResultShell<RespBankCard>> subscriber) {
                handle(httpService.getBankCard("02"), subscriber, RespBankCard.class);
            }
        });
    }

    /**
     * 还款接口
     */
    public static Observable<BaseResultShell<RespRepayment>>  repayment(final ReqRepayment reqRepayment){
        return Observable.create(new Observable.OnSubscribe<BaseResultShell<RespRepayment>>() {
            @Override
            public void call(Subscriber<? super BaseResultShell<RespRepayment>> subscriber) {
                handle(httpService.repayment(getFiledsMap(reqRepayment)), subscriber, RespRepayment.class);
            }
        });
    }

    /**
     * 还款结果查询接口
     */
    public static Observable<BaseResultShell<RespQueryRepaymentResult>>  queryRepaymentResult(final ReqQueryRepaymentResult reqQueryRepaymentResult){
        return Observable.create(new Observable.OnSubscribe<BaseResultShell<RespQueryRepaymentResult>>() {
            @Override
            public void call(Subscriber<? super BaseResultShell<RespQueryRepaymentResult>> subscriber) {
                handle(httpService.queryRepaymentResult(getFiledsMap(reqQueryRepaymentResult)), subscriber, RespQueryRepaymentResult.class);
            }
        });
    }

    /**
     * 查询历史账单
     */
    public static Observable<BaseResultShell<List<RespHistoryBill>>> queryHistoryBill(final ReqHistoryBill pms) {
        return Observable.create(new Observable.OnSubscribe<BaseResultShell<List<RespHistoryBill>>>() {
            @Override
            public void call(Subscriber<? super BaseResultShell<List<RespHistoryBill>>> subscriber) {
                // A TypeToken is needed because a Class cannot express List<RespHistoryBill>;
                // passing List.class would leave the elements as untyped maps.
                handle(httpService.queryHistoryBill(getFiledsMap(pms)), subscriber, new TypeToken<List<RespHistoryBill>>(){}.getType());
            }
        });
    }

    /**
     * 查询账单详情
     */
    public static Observable<BaseResultShell<RespHistoryBillDetails>> queryTradeDetail(final ReqHistoryBillDetails pms) {
        return Observable.create(new Observable.OnSubscribe<BaseResultShell<RespHistoryBillDetails>>() {
            @Override
            public void call(Subscriber<? super BaseResultShell<RespHistoryBillDetails>> subscriber) {
                handle(httpService.queryTradeDetail(getFiledsMap(pms)), subscriber, RespHistoryBillDetails.class);
            }
        });
    }

    /**
     * 个人信息
     */
    public static Observable<BaseResultShell<RespPersonalInfo>> personalInfo() {
        return Observable.create(new Observable.OnSubscribe<BaseResultShell<RespPersonalInfo>>() {
            @Override
            public void call(Subscriber<? super BaseResultShell<RespPersonalInfo>> subscriber) {
                handle(httpService.personalInfo("02"), subscriber, RespPersonalInfo.class);
            }
        });
    }

    /**
     * 绑定信用卡信息
     */
    public static Observable<BaseResultShell<RespBindCardInfo>> bindCardInfo() {
        return Observable.create(new Observable.OnSubscribe<BaseResultShell<RespBindCardInfo>>() {
            @Override
            public void call(Subscriber<? super BaseResultShell<RespBindCardInfo>> subscriber) {
                handle(httpService.bindCardInfo("02"), subscriber, RespBindCardInfo.class);
            }
        });
    }

    /**
     * 协议信息
     */
    public static Observable<BaseResultShell<RespHTMLParam>> agreementInfo() {
        return Observable.create(new Observable.OnSubscribe<BaseResultShell<RespHTMLParam>>() {
            @Override
            public void call(Subscriber<? super BaseResultShell<RespHTMLParam>> subscriber) {
                handle(httpService.agreementInfo("02"), subscriber, RespHTMLParam.class);
            }
        });
    }

    /**
     * 可代扣月份列表
     */
    public static Observable<BaseResultShell<List<RespPaymentBean>>> paymentList(final ReqPaymentList reqPaymentList) {
        return Observable.create(new Observable.OnSubscribe<BaseResultShell<List<RespPaymentBean>>>() {
            @Override
            public void call(Subscriber<? super BaseResultShell<List<RespPaymentBean>>> subscriber) {
                handle(httpService.paymentList(getFiledsMap(reqPaymentList)), subscriber, new TypeToken<List<RespPaymentBean>>(){}.getType());
            }
        });
    }

    public static Object encryption(Object obj) {
        return obj;
    }

    /**
     * 根据属性名称和对象，获得属性值
     */
    private static Object getFieldValueByName(String fieldName, Object o) {
        Method method;
        Object value;
        try {
            // The getter name is "get" plus the field name with its first letter upper-cased, so a
            // field cardNo is read through getCardNo(). An is-prefixed boolean getter is not
            // found, and an empty name makes substring throw; both cases land in the catch.
            String firstLetter = fieldName.substring(0, 1).toUpperCase();
            String getter = "get" + firstLetter + fieldName.substring(1);
            // getMethod finds only public methods, inherited ones included, so a private or
            // protected getter also counts as missing.
            method = o.getClass().getMethod(getter);
            value = method.invoke(o);
        } catch (Exception e) {
            // Any reflection failure is logged and turned into null, which getFiledsMap treats as
            // an absent field rather than an error.
            LogUtil.e("zx", e.getMessage());
            value = null;
        }
        return value;
    }

    /**
     * Retrofit不支持传入对象，只能转化为Map键值对传入
     * @return Map<String,String>
     */
    private static Map getFiledsMap(Object t) {
        // Only fields declared on the runtime class itself are sent; inherited fields are left
        // out, and static and synthetic fields are skipped.
        Field[] fields = t.getClass().getDeclaredFields();
        Map<String, String> map = new HashMap<>();
        for (int j = 0; j < fields.length; j++) {
            if (Modifier.isStatic(fields[j].getModifiers()) || fields[j].isSynthetic()) {
                continue;
            }
            // A null value, or a field without a getter, is left out of the map. The HashMap
            // gives no key order.
            Object value = getFieldValueByName(fields[j].getName(), t);
            if (value == null) {
                continue;
            }
            // Values are converted by string concatenation, so an Integer 3 becomes "3" and any
            // other object is sent as its toString() result.
            map.put(fields[j].getName(), value + "");
        }
        return map;
    }

    /**
     * 同步执行请求并解析响应结果
     */
    private static <T> void handle(Call<JsonObject> call, Subscriber<? super BaseResultShell<T>> subscriber, Type type) {
        try {
            // execute() blocks the thread that subscribes; the Observable chooses no scheduler
            // itself, so the caller decides where the request runs.
            Response<JsonObject> response = call.execute();
            LogUtil.d("HttpConfig", "-----------------------------响应开始-------------------------------");
            LogUtil.d("HttpConfig", "headers: " + response.headers().toString());
            // The body is logged before the status check, so for a non-2xx response Retrofit gives
            // a null body and the log shows null.
            LogUtil.d("HttpConfig", "body: " + response.body());
            LogUtil.d("HttpConfig", "-----------------------------响应结束-------------------------------");
            // A non-2xx response is reported as an HttpException carrying the request URL and the
            // HTTP status code, without reading the body.
            if (response.isSuccessful()) {
                Gson globalJsonParse = HttpConfig.getGlobalJsonParse();
                JsonObject body = response.body();
                // T is erased inside this generic method, so this TypeToken carries no concrete
                // result type and Gson leaves result untyped; this first pass is for status and
                // message, and result is reparsed below with the explicit type.
                BaseResultShell<T> baseResultShell = globalJsonParse.fromJson(body, new TypeToken<BaseResultShell<T>>() {
                }.getType());
                // Only status "20000151" is handled as success and delivered through onNext
                // followed by onCompleted; every other status ends in onError.
                if ("20000151".equals(baseResultShell.status)) {
                    // Without a result key, the untyped result from the first pass stays in the
                    // envelope.
                    if (body.has("result")) {
                        JsonElement jsonElement = body.get("result");
                        // A JSON null here is a JsonNull rather than Java null, so it passes this
                        // check, goes to the else branch, and Gson returns null for it.
                        if (jsonElement != null) {
                            // A result whose JSON text starts with a quote is a JSON string
                            // holding serialized JSON; getAsString unwraps it and its contents are
                            // parsed. For example, the string "{\"id\":1}" yields the text
                            // {"id":1}, which is then parsed into type.
                            if (jsonElement.toString().startsWith("\"")) {
                                baseResultShell.result = HttpConfig.getGlobalJsonParse().fromJson(jsonElement.getAsString(), type);
                            } else {
                                baseResultShell.result = globalJsonParse.fromJson(jsonElement, type);
                            }
                        }
                    }
                    subscriber.onNext(baseResultShell);
                    subscriber.onCompleted();
                } else {
                    // Both these statuses are reported under the single code 20090151, so
                    // subscribers see the same code for either; any other status keeps its own
                    // code and message.
                    if ("20090151".equals(baseResultShell.status) || "99999999".equals(baseResultShell.status)) {
                        subscriber.onError(new ServerException("20090151", baseResultShell.message));
                    } else {
                        subscriber.onError(new ServerException(baseResultShell.status, baseResultShell.message));
                    }
                }
            } else {
                //添加返回具体code
                subscriber.onError(new HttpException(response.raw().request().url().toString(), response.code()));
            }
        } catch (IOException e) {
            // Only IOException is caught here, so network failures from execute() reach the
            // subscriber unchanged; exceptions of other types thrown above leave this method.
            subscriber.onError(e);
        }
    }
}
