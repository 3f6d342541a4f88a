/*
 * Collects static helpers for coroutine scopes, blocking task waits, animation shape JSON,
 * navigation, locale choice, promo code conversion, read-only collection copies and script array
 * calls, and lets one instance serve several single-method interfaces such as error callbacks, a
 * codeword encoder, instance creation, bundle response unwrapping and asset-pack failure logging.
 * parseShape drives the JSON path: it finds a shape object's "ty" key, runs that type's key loop,
 * and hands each animated value to one of four parseAnimatable helpers, which differ only in value
 * parser and scale factor. invokeInScope, unboxState and unwrapResult form a chain in which a
 * block's outcome completes a coroutine and is then unwrapped. Static marker objects serve as
 * sentinels compared by identity, and three getters lazily create executor singletons kept in
 * other classes. initAtomicValue has to succeed before getAtomicValue is called, or the getter
 * throws.
 */
package app.util3;

import kotlin.jvm.internal.Intrinsics;
import android.content.Context;
import android.content.Intent;
import android.content.res.Resources;
import android.hardware.camera2.CameraAccessException;
import android.graphics.Path;
import android.graphics.PointF;
import android.net.Uri;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.util.Base64;
import android.util.JsonReader;
import android.util.Log;
import android.util.TypedValue;
import android.view.View;
import android.view.ViewParent;
import android.view.inputmethod.EditorInfo;
import android.view.inputmethod.InputConnection;
import androidx.appcompat.widget.x1;
import androidx.camera.camera2.internal.compat.CameraAccessExceptionCompat;
import androidx.camera.core.CameraUnavailableException;
import androidx.lifecycle.Lifecycle;
import androidx.lifecycle.LifecycleCoroutineScopeImpl;
import androidx.lifecycle.m0_2;
import androidx.navigation.NavController;
import androidx.navigation.NavDestination;
import androidx.paging.LoadType;
import com.airbnb.lottie.model.content.GradientType;
import com.airbnb.lottie.model.content.MergePaths;
import com.airbnb.lottie.model.content.PolystarShape;
import com.airbnb.lottie.model.content.ShapeStroke;
import com.airbnb.lottie.model.content.ShapeTrimPath;
import com.arkivanov.essenty.lifecycle.EssentyLifecycleInterop;
import com.arkivanov.mvikotlin.extensions.coroutines.ViewExtKt$special$$inlined$toFlow$1;
import com.arkivanov.mvikotlin.utils.internal.AtomicKt$atomic$1;
import com.google.android.gms.internal.measurement.zzje;
import com.zenvinia.mytaxi.navigationFragments.ui.favorites.model.NewAddressModel;
import animation.AnimationComposition;
import api.PromoCodeResponse;
import assetpacks.AssetHandler;
import assetpacks.AssetPackLog;
import bindings.ViewBindings;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function1;
import app.core.callback.TwoArgFunction;
import checks.FunctionArity;
import consumers.ValueConsumer;
import content.NamedContent;
import kotlin.coroutines.Continuation;
import coroutines.DispatcherHolder;
import coroutines.EmptyState;
import coroutines.FailedResult;
import coroutines.JobScope;
import coroutines.PendingState;
import coroutines.RootJob;
import coroutines.StateWrapper;
import data.ClearOrdersStatement;
import data.ListenableTask;
import defaults.DefaultHolder;
import dispatch.ColorStopParser;
import dispatch.SchedulerDispatcher;
import display.ScreenUtils;
import encoding.EncoderState;
import encoding.SegmentEncoder;
import app.entity.PromoCodeEntity;
import executors.BackgroundExecutor;
import executors.HandlerExecutor;
import executors.InlineExecutor;
import executors.MainExecutorHolder;
import factory.InstanceFactory;
import app.favorites.navigation.AddNewAddressAction;
import files.FilePath;
import filesystem.FileStore;
import gmstasks.PendingTask;
import gmstasks.TaskContinuation;
import gmstasks.TaskExecutor;
import helpers.CoroutineHelpersKt;
import interpreter.Evaluator;
import koin.KoinViewModelExt;
import locales.LocaleManager;
import modules.KoinModule;
import mvi.EventView;
import navigation.ActionTarget;
import navigation.NavigationOptions;
import navigation.NavigationOptionsBuilder;
import numbers.NumberUtils;
import parsers.DecimalParser;
import parsers.ShapeDataParser;
import paths.ContentPath;
import playcore.FailureListener;
import promo.PromoCode2;
import reporting.ErrorReporter;
import resources.ResourceUtils;
import rpc.ResponseHandler;
import scopes.MainDispatcherHolder;
import scopes.Marker;
import scopes.ScopedCoroutine;
import scripting.ArgChecks;
import scripting.ArrayValue;
import scripting.Callback;
import scripting.FunctionValue;
import scripting.MethodCall;
import scripting.NumberValue;
import scripting.ObjectValue;
import scripting.UndefinedValue;
import scripting.Value;
import shapes.EllipseModel;
import shapes.FillModel;
import shapes.GradientFillModel;
import shapes.GroupModel;
import shapes.PathModel;
import shapes.RectangleModel;
import shapes.RepeaterModel;
import shapes.ShapeModel;
import sources.Source;
import sources.SourceWrapper;
import sync.LatchHolder;
import tasks.ExecutorHolder;
import tasks.FailureCallback;
import tasks.ListenerQueue;
import tasks.SuccessCallback;
import tasks.TaskHook;
import values.ColorValue;
import values.FloatValue;
import values.IntegerValue;
import values.KeyframedValue;
import values.PointValue;
import values.PositionValue;
import values.TransformValue;
import java.io.File;
import java.io.FileInputStream;
import java.io.FileNotFoundException;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.lang.reflect.Field;
import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Method;
import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.HashMap;
import java.util.Iterator;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Locale;
import java.util.Map;
import java.util.concurrent.CountDownLatch;
import java.util.concurrent.ExecutionException;
import java.util.concurrent.atomic.AtomicReference;
import kotlin.Result;
import kotlin.collections.EmptyList;
import kotlin.coroutines.EmptyCoroutineContext;
import kotlin.coroutines.intrinsics.CoroutineSingletons;
import kotlin.text.Regex;
import kotlinx.coroutines.CoroutineExceptionHandler;
import kotlinx.coroutines.channels.BufferOverflow;
import kotlinx.coroutines.flow.CallbackFlowBuilder;
import okio.ByteString;
import uz.mytaxi.feature.notifications.presentation.fragment.NotificationDetailFragment;

/**
 * Declares no instance fields, so one instance can stand for all eight implemented interfaces at
 * once; the static members need no instance at all.
 */
public class AppUtilsRest implements AssetHandler, TaskHook, FailureListener, SegmentEncoder, InstanceFactory,
        ValueConsumer, TaskContinuation, ResponseHandler {
    public static HeaderView sharedInstance;
    public static KoinViewModelExt defaultConfig;
    public static final ViewBindings valueParser = new ViewBindings();
    public static final int[] colorAttrs = {android.R.attr.color, android.R.attr.alpha, android.R.attr.lStar,
            com.mapbox.maps.R.attr.alpha, com.mapbox.maps.R.attr.lStar};
    public static final int[] textFieldAttrs = {android.R.attr.textColor, android.R.attr.textColorHint,
            android.R.attr.fontFamily, com.zenvinia.mytaxi.R.attr.bar_background,
            com.zenvinia.mytaxi.R.attr.bar_background_active, com.zenvinia.mytaxi.R.attr.bar_background_error,
            com.zenvinia.mytaxi.R.attr.bar_background_inactive, com.zenvinia.mytaxi.R.attr.bar_background_success,
            com.zenvinia.mytaxi.R.attr.bar_enabled, com.zenvinia.mytaxi.R.attr.bar_height,
            com.zenvinia.mytaxi.R.attr.bar_margin, com.zenvinia.mytaxi.R.attr.bar_margin_bottom,
            com.zenvinia.mytaxi.R.attr.bar_margin_left, com.zenvinia.mytaxi.R.attr.bar_margin_right,
            com.zenvinia.mytaxi.R.attr.bar_margin_top, com.zenvinia.mytaxi.R.attr.box_margin,
            com.zenvinia.mytaxi.R.attr.box_margin_bottom, com.zenvinia.mytaxi.R.attr.box_margin_left,
            com.zenvinia.mytaxi.R.attr.box_margin_right, com.zenvinia.mytaxi.R.attr.box_margin_top,
            com.mapbox.maps.R.attr.height, com.zenvinia.mytaxi.R.attr.hide_otp,
            com.zenvinia.mytaxi.R.attr.hide_otp_drawable, com.zenvinia.mytaxi.R.attr.length,
            com.zenvinia.mytaxi.R.attr.otp, com.zenvinia.mytaxi.R.attr.otp_box_background,
            com.zenvinia.mytaxi.R.attr.otp_box_background_active, com.zenvinia.mytaxi.R.attr.otp_box_background_error,
            com.zenvinia.mytaxi.R.attr.otp_box_background_inactive,
            com.zenvinia.mytaxi.R.attr.otp_box_background_success, com.zenvinia.mytaxi.R.attr.otp_text_size,
            com.zenvinia.mytaxi.R.attr.text_typeface, com.zenvinia.mytaxi.R.attr.width};
    /**
     * Named marker objects used as identity sentinels: invokeInScope compares a tryComplete result
     * against completingWaitingChildrenState with !=, so each marker must stay one shared instance
     * rather than be recreated.
     */
    public static final Marker completingAlreadyState = new Marker("COMPLETING_ALREADY");
    public static final Marker completingWaitingChildrenState = new Marker("COMPLETING_WAITING_CHILDREN");
    public static final Marker completingRetryState = new Marker("COMPLETING_RETRY");
    public static final Marker tooLateToCancelState = new Marker("TOO_LATE_TO_CANCEL");
    public static final Marker sealedState = new Marker("SEALED");
    /**
     * One shared EmptyState per flag value, created once with the class.
     */
    public static final EmptyState falseSentinel = new EmptyState(false);
    public static final EmptyState trueSentinel = new EmptyState(true);
    public static final Marker emptyState = new Marker("EMPTY");
    public static final Marker offerSuccessState = new Marker("OFFER_SUCCESS");
    public static final Marker offerFailedState = new Marker("OFFER_FAILED");
    public static final Marker pollFailedState = new Marker("POLL_FAILED");
    public static final Marker enqueueFailedState = new Marker("ENQUEUE_FAILED");
    public static final Marker onCloseHandlerInvokedState = new Marker("ON_CLOSE_HANDLER_INVOKED");
    public static final Marker closedState = new Marker("CLOSED");

    /**
     * Turns an EventView into a flow built by CallbackFlowBuilder over an empty coroutine context.
     * Capacity -2 is the coroutine channel library's buffered default, and BufferOverflow.SUSPEND
     * makes the sender wait when that buffer is full instead of dropping values.
     */
    public static final CallbackFlowBuilder toFlow(EventView view) {
        Intrinsics.checkNotNullParameter(view, "<this>");
        return new CallbackFlowBuilder<>(new ViewExtKt$special$$inlined$toFlow$1(view, null), EmptyCoroutineContext.a, -2, BufferOverflow.SUSPEND);
    }

    /**
     * Returns the coroutine scope stored in the lifecycle, creating and installing one on first
     * use, so that concurrent first calls for the same lifecycle end up returning one scope.
     */
    public static final LifecycleCoroutineScopeImpl lifecycleScope(androidx.lifecycle.r_2 owner) {
        Intrinsics.checkNotNullParameter(owner, "<this>");
        Lifecycle lifecycle = owner.getLifecycle();
        Intrinsics.checkNotNullParameter(lifecycle, "lifecycle");
        LifecycleCoroutineScopeImpl scope;
        boolean stored;
        do {
            // A non-null value already in the lifecycle's atomic reference is returned at once,
            // with no new job or scope built.
            scope = (LifecycleCoroutineScopeImpl) lifecycle.a_5.get();
            if (scope != null) {
                return scope;
            }
            stored = true;
            RootJob job = CoroutineHelpersKt.newJob();
            SchedulerDispatcher defaultDispatcher = DispatcherHolder.defaultDispatcher;
            // The new scope's context is built from a fresh root job and the main dispatcher's
            // immediate variant.
            kotlin.coroutines.a_2 context = kotlin.coroutines.a_2.a_3.a_4.c(job, MainDispatcherHolder.dispatcher.immediate());
            scope = new LifecycleCoroutineScopeImpl(lifecycle, context);
            AtomicReference<Object> atomicReference = lifecycle.a_5;
            // compareAndSet stores the new scope only while the slot is null. When another thread
            // stored a scope first, stored becomes false and the outer loop rereads the slot and
            // returns that thread's scope, dropping the one built here.
            while (!atomicReference.compareAndSet(null, scope)) {
                if (atomicReference.get() != null) {
                    stored = false;
                    break;
                }
            }
        } while (!stored);
        // Only a scope this call installed reaches g(); a scope found already stored returns
        // earlier without it.
        scope.g();
        return scope;
    }

    /**
     * Reads a promo title from raw characters: the whole text has to pass a check against
     * "promo_title=", and then only the characters after the first '=' are collected.
     */
    public static final String extractPromoTitle(char[] chars) {
        StringBuffer stringBuffer = new StringBuffer();
        String text = new String(chars);
        String prefix = "promo_title=";
        // When this check of the text against the prefix fails, null comes back before any
        // scanning; the scan below looks for '=' only and never for the prefix itself.
        if (!kotlin.text.b_2.L0(text, prefix, false)) {
            return null;
        }
        int length = chars.length;
        boolean afterSeparator = false;
        int index = 0;
        // afterSeparator becomes true at the first '=' and is never reset, because once it is true
        // the else branch no longer runs, so later '=' characters are kept: for the characters of
        // promo_title=A=B the collected text is "A=B".
        while (index < length) {
            char c = chars[index];
            if (afterSeparator) {
                stringBuffer.append(c);
            } else {
                afterSeparator = c == '=';
            }
            ++index;
        }
        String collected = stringBuffer.toString();
        Intrinsics.checkNotNullParameter(collected, "stringBuffer.toString()");
        // The collected text goes with an empty string to b on a pattern matching single
        // whitespace characters, and that call's result is what the method returns.
        return new Regex("\\s").b(collected, "");
    }

    /**
     * Returns the coroutine scope a view model keeps under the JOB_KEY entry of its map, creating
     * one when none is stored there.
     */
    public static final JobScope viewModelJob(m0_2 viewModel) {
        Intrinsics.checkNotNullParameter(viewModel, "<this>");
        HashMap hashMap = viewModel.a;
        Object jobField;
        if (hashMap == null) {
            jobField = null;
        } else {
            // The lookup holds the map's own monitor; when the map is null the lookup is skipped
            // and a new scope is built on every call.
            synchronized (hashMap) {
                jobField = viewModel.a.get("androidx.lifecycle.ViewModelCoroutineScope.JOB_KEY");
            }
        }
        JobScope scope = (JobScope) jobField;
        if (scope != null) {
            return scope;
        }
        RootJob job = CoroutineHelpersKt.newJob();
        SchedulerDispatcher defaultDispatcher = DispatcherHolder.defaultDispatcher;
        kotlin.coroutines.a_2 context = kotlin.coroutines.a_2.a_3.a_4.c(job, MainDispatcherHolder.dispatcher.immediate());
        // A new scope, from a fresh root job and the main dispatcher's immediate variant, goes to
        // d under the same key, and whatever d returns is the result.
        return viewModel.d("androidx.lifecycle.ViewModelCoroutineScope.JOB_KEY", new androidx.lifecycle.d_2(context));
    }

    /**
     * Passes exception to the CoroutineExceptionHandler the context yields, and returns once that
     * handler has run; with no handler the exception goes to kotlinx.coroutines.a_2.a with the
     * same context.
     */
    public static final void handleCoroutineException(kotlin.coroutines.a_2 context, Throwable exception) {
        try {
            CoroutineExceptionHandler handler = context.c(CoroutineExceptionHandler.a_2.a);
            if (handler != null) {
                handler.z0(context, exception);
                return;
            }
        } catch (Throwable handlerError) {
            // If the handler threw the very exception it was given, that exception goes on
            // unwrapped; otherwise the handler's failure becomes the cause of a new
            // RuntimeException carrying the original as suppressed, so neither throwable is lost.
            if (exception != handlerError) {
                RuntimeException wrapped = new RuntimeException("Exception while trying to handle coroutine exception", handlerError);
                NumberUtils.addSuppressed(wrapped, exception);
                exception = wrapped;
            }
            kotlinx.coroutines.a_2.a(context, exception);
            return;
        }
        kotlinx.coroutines.a_2.a(context, exception);
    }

    /**
     * Copies every field read here from promoCode2 into a new PromoCodeEntity, id included. The
     * arguments are positional, so a field added to either type has to be placed at the matching
     * position in this call.
     */
    public static final PromoCodeEntity copyPromo(PromoCode2 promoCode2) {
        Intrinsics.checkNotNullParameter(promoCode2, "<this>");
        return new PromoCodeEntity(promoCode2.isSelected, promoCode2.id, promoCode2.name, promoCode2.createTime,
                promoCode2.usage, promoCode2.totalUsage, promoCode2.isActive, promoCode2.type, promoCode2.value,
                promoCode2.expireTime, promoCode2.isForOneClient, promoCode2.clientId, promoCode2.corpId,
                promoCode2.canUseTimes, promoCode2.usedTimes, promoCode2.isSumForOneOrder,
                promoCode2.eachClientUseTimes);
    }

    /**
     * Builds NavigationOptions by running the caller's lambda on a fresh NavigationOptionsBuilder,
     * then reading singleTop, popUpTo, inclusive and the four animations from it.
     */
    public static final NavigationOptions createOptions(Function1 optionsBuilder) {
        Intrinsics.checkNotNullParameter(optionsBuilder, "optionsBuilder");
        NavigationOptionsBuilder builder = new NavigationOptionsBuilder();
        // The lambda has to finish its configuration inside this call, because the builder's
        // fields are read right after it returns and later changes to the builder do not reach the
        // returned options.
        optionsBuilder.invoke(builder);
        NavigationOptions.Animations animations = builder.animations;
        // Both false arguments are fixed here and cannot be set through the builder.
        return new NavigationOptions(builder.singleTop, false, builder.popUpTo, false, builder.inclusive,
                animations.enter, animations.exit, animations.popEnter, animations.popExit);
    }

    /**
     * Follows the notifications-to-detail action with bundle as arguments, unless the current
     * destination already is that action's target.
     */
    public static void navigateToNotificationDetail(NavController controller, Bundle bundle) {
        NavDestination navDestination = controller.g();
        ActionTarget action;
        // The action is looked up first on the current destination and, when there is no current
        // destination or it lacks the action, on the object returned by controller.i().
        if (navDestination == null
                || (action = navDestination.i(com.zenvinia.mytaxi.R.id.action_notificationsFragment_to_notificationDetailFragment))
                == null) {
            action = controller.i().i(com.zenvinia.mytaxi.R.id.action_notificationsFragment_to_notificationDetailFragment);
        }
        // With no action found anywhere the call does nothing; otherwise navigation is skipped
        // when the current destination's z equals the action's destinationId.
        if (action != null) {
            NavDestination currentDestination = controller.g();
            boolean alreadyThere = currentDestination != null && currentDestination.z == action.destinationId;
            if (!alreadyThere) {
                controller.l(com.zenvinia.mytaxi.R.id.action_notificationsFragment_to_notificationDetailFragment,
                        bundle, null, null);
            }
        }
    }

    /**
     * Reads one shape object of Lottie animation JSON and returns the matching ShapeModel, or null
     * for a missing or unknown type.
     */
    public static ShapeModel parseShape(JsonReader reader, AnimationComposition composition) throws IOException {
        reader.beginObject();
        // Direction 2 is kept when 'd' is absent; only the value 3 marks an ellipse as reversed.
        int direction = 2;
        String shapeType;
        // Only 'd' is remembered from keys that come before 'ty'; any other key ahead of 'ty' is
        // skipped, so each type loop below sees only the keys after 'ty'. An object with no 'ty'
        // at all makes the method return null here.
        while (true) {
            if (!reader.hasNext()) {
                shapeType = null;
                break;
            }
            String key = reader.nextName();
            if (key.equals("d")) {
                direction = reader.nextInt();
                continue;
            }
            if (key.equals("ty")) {
                shapeType = reader.nextString();
                break;
            }
            reader.skipValue();
        }
        if (shapeType == null) {
            return null;
        }
        ShapeModel shape;
        switch (shapeType) {
            case "el": {
                // A 'd' key after 'ty' overrides the direction read before it.
                boolean reversed = direction == 3;
                PositionValue position = null;
                PointValue size = null;
                String name = null;
                while (reader.hasNext()) {
                    String key = reader.nextName();
                    switch (key) {
                        case "d": {
                            reversed = reader.nextInt() == 3;
                            break;
                        }
                        case "p": {
                            // Position and size are read by separate helpers; size goes through
                            // parseAnimatablePoint and so is dp-scaled.
                            position = ViewBindings.parsePosition(reader, composition);
                            break;
                        }
                        case "s": {
                            size = parseAnimatablePoint(reader, composition);
                            break;
                        }
                        case "nm": {
                            name = reader.nextString();
                            break;
                        }
                        default: {
                            reader.skipValue();
                        }
                    }
                }
                shape = new EllipseModel(name, position, size, reversed);
                break;
            }
            case "fl": {
                int fillRule = 1;
                String name = null;
                ColorValue color = null;
                IntegerValue opacity = null;
                boolean fillEnabled = false;
                while (reader.hasNext()) {
                    String key = reader.nextName();
                    switch (key) {
                        case "fillEnabled": {
                            fillEnabled = reader.nextBoolean();
                            break;
                        }
                        case "c": {
                            // Color keyframes come from parseAnimatableFloat, which returns a
                            // ColorValue, and opacity from parseAnimatableFill.
                            color = parseAnimatableFloat(reader, composition);
                            break;
                        }
                        case "o": {
                            opacity = parseAnimatableFill(reader, composition);
                            break;
                        }
                        case "r": {
                            fillRule = reader.nextInt();
                            break;
                        }
                        case "nm": {
                            name = reader.nextString();
                            break;
                        }
                        default: {
                            reader.skipValue();
                        }
                    }
                }
                // Fill rule 1, which is also the value when 'r' is missing, gives WINDING; any
                // other number gives EVEN_ODD.
                Path.FillType fillType = fillRule == 1 ? Path.FillType.WINDING : Path.FillType.EVEN_ODD;
                shape = new FillModel(name, fillEnabled, fillType, color, opacity);
                break;
            }
            case "gf": {
                // Unlike the plain fill, fillType stays null when 'r' is absent, and gradientType
                // stays null without 't'.
                Path.FillType fillType = null;
                KeyframedValue gradient = null;
                IntegerValue opacity = null;
                PointValue start = null;
                PointValue end = null;
                String name = null;
                GradientType gradientType = null;
                while (reader.hasNext()) {
                    String key = reader.nextName();
                    switch (key) {
                        case "e": {
                            end = parseAnimatablePoint(reader, composition);
                            break;
                        }
                        case "g": {
                            reader.beginObject();
                            // colorPoints starts at -1 and is captured by ColorStopParser at the
                            // moment 'k' is read, so 'p' has to come before 'k' inside 'g'; with
                            // 'k' first the parser receives -1.
                            int colorPoints = -1;
                            while (reader.hasNext()) {
                                String gradientKey = reader.nextName();
                                switch (gradientKey) {
                                    case "p": {
                                        colorPoints = reader.nextInt();
                                        break;
                                    }
                                    case "k": {
                                        gradient = new KeyframedValue(0, NumberUtils.parseKeyframes(1.0F, reader,
                                                composition, new ColorStopParser(colorPoints)));
                                        break;
                                    }
                                    default: {
                                        reader.skipValue();
                                    }
                                }
                            }
                            reader.endObject();
                            break;
                        }
                        case "o": {
                            opacity = parseAnimatableFill(reader, composition);
                            break;
                        }
                        case "r": {
                            fillType = reader.nextInt() == 1 ? Path.FillType.WINDING : Path.FillType.EVEN_ODD;
                            break;
                        }
                        case "s": {
                            start = parseAnimatablePoint(reader, composition);
                            break;
                        }
                        case "t": {
                            // A 't' of 1 gives Linear; every other number gives Radial.
                            gradientType = reader.nextInt() == 1 ? GradientType.Linear : GradientType.Radial;
                            break;
                        }
                        case "nm": {
                            name = reader.nextString();
                            break;
                        }
                        default: {
                            reader.skipValue();
                        }
                    }
                }
                shape = new GradientFillModel(name, gradientType, fillType, gradient, opacity, start, end);
                break;
            }
            case "gr": {
                ArrayList<ShapeModel> items = new ArrayList<>();
                String name = null;
                while (reader.hasNext()) {
                    String key = reader.nextName();
                    switch (key) {
                        case "it": {
                            reader.beginArray();
                            while (reader.hasNext()) {
                                // Nested shapes are parsed by recursion on the same reader; null
                                // results, from unknown types or objects without 'ty', are left
                                // out of the group.
                                ShapeModel item = parseShape(reader, composition);
                                if (item != null) {
                                    items.add(item);
                                }
                            }
                            reader.endArray();
                            break;
                        }
                        case "nm": {
                            name = reader.nextString();
                            break;
                        }
                        default: {
                            reader.skipValue();
                        }
                    }
                }
                shape = new GroupModel(name, items);
                break;
            }
            case "gs": {
                ArrayList lineDashPattern = new ArrayList<>();
                PointValue start = null;
                PointValue end = null;
                FloatValue width = null;
                ShapeStroke.LineCapType capType = null;
                ShapeStroke.LineJoinType joinType = null;
                float miterLimit = 0.0F;
                FloatValue dashOffset = null;
                IntegerValue opacity = null;
                GradientType gradientType = null;
                String name = null;
                KeyframedValue gradient = null;
                while (reader.hasNext()) {
                    String key = reader.nextName();
                    switch (key) {
                        case "d": {
                            reader.beginArray();
                            while (reader.hasNext()) {
                                // Each dash entry is an object whose 'n' names its role and whose
                                // 'v' holds a dp-scaled value: 'o' becomes the dash offset, 'd'
                                // and 'g' are appended to the pattern in array order, and any
                                // other name is dropped.
                                reader.beginObject();
                                String dashName = null;
                                FloatValue dashValue = null;
                                while (reader.hasNext()) {
                                    String dashKey = reader.nextName();
                                    switch (dashKey) {
                                        case "n": {
                                            dashName = reader.nextString();
                                            break;
                                        }
                                        case "v": {
                                            dashValue = parseAnimatableValue(reader, composition, true);
                                            break;
                                        }
                                        default: {
                                            reader.skipValue();
                                        }
                                    }
                                }
                                reader.endObject();
                                switch (dashName) {
                                    case "o": {
                                        dashOffset = dashValue;
                                        break;
                                    }
                                    case "d":
                                    case "g": {
                                        lineDashPattern.add(dashValue);
                                        break;
                                    }
                                    default: {
                                        break;
                                    }
                                }
                            }
                            reader.endArray();
                            // A lone dash value is repeated so the pattern forms a pair: [4]
                            // becomes [4, 4]. Empty patterns and patterns of two or more are left
                            // as they are.
                            if (lineDashPattern.size() == 1) {
                                lineDashPattern.add(lineDashPattern.get(0));
                            }
                            break;
                        }
                        case "e": {
                            end = parseAnimatablePoint(reader, composition);
                            break;
                        }
                        case "g": {
                            reader.beginObject();
                            int colorPoints = -1;
                            while (reader.hasNext()) {
                                String gradientKey = reader.nextName();
                                switch (gradientKey) {
                                    case "p": {
                                        colorPoints = reader.nextInt();
                                        break;
                                    }
                                    case "k": {
                                        gradient = new KeyframedValue(0, NumberUtils.parseKeyframes(1.0F, reader,
                                                composition, new ColorStopParser(colorPoints)));
                                        break;
                                    }
                                    default: {
                                        reader.skipValue();
                                    }
                                }
                            }
                            reader.endObject();
                            break;
                        }
                        case "o": {
                            opacity = parseAnimatableFill(reader, composition);
                            break;
                        }
                        case "s": {
                            start = parseAnimatablePoint(reader, composition);
                            break;
                        }
                        case "t": {
                            gradientType = reader.nextInt() == 1 ? GradientType.Linear : GradientType.Radial;
                            break;
                        }
                        case "w": {
                            width = parseAnimatableValue(reader, composition, true);
                            break;
                        }
                        case "lc": {
                            // Cap and join numbers are 1-based indexes into the enum's values(): 1
                            // picks the first constant, and 0 or a number above the constant count
                            // throws ArrayIndexOutOfBoundsException.
                            capType = ShapeStroke.LineCapType.values()[reader.nextInt() - 1];
                            break;
                        }
                        case "lj": {
                            joinType = ShapeStroke.LineJoinType.values()[reader.nextInt() - 1];
                            break;
                        }
                        case "ml": {
                            // The miter limit is read as a plain number without dp scaling and
                            // stays 0 when 'ml' is absent.
                            miterLimit = (float) reader.nextDouble();
                            break;
                        }
                        case "nm": {
                            name = reader.nextString();
                            break;
                        }
                        default: {
                            reader.skipValue();
                        }
                    }
                }
                shape = new com.airbnb.lottie.model.content.a_2(name, gradientType, gradient, opacity, start, end,
                        width, capType, joinType, miterLimit, lineDashPattern, dashOffset);
                break;
            }
            case "mm": {
                MergePaths.MergePathsMode mode = null;
                String name = null;
                while (reader.hasNext()) {
                    String key = reader.nextName();
                    switch (key) {
                        case "mm": {
                            int modeValue = reader.nextInt();
                            // Merge is the starting mode, so 1 and any number not listed below
                            // give Merge; 2 to 5 select Add, Subtract, Intersect and
                            // ExcludeIntersections.
                            mode = MergePaths.MergePathsMode.Merge;
                            switch (modeValue) {
                                case 2: {
                                    mode = MergePaths.MergePathsMode.Add;
                                    break;
                                }
                                case 3: {
                                    mode = MergePaths.MergePathsMode.Subtract;
                                    break;
                                }
                                case 4: {
                                    mode = MergePaths.MergePathsMode.Intersect;
                                    break;
                                }
                                case 5: {
                                    mode = MergePaths.MergePathsMode.ExcludeIntersections;
                                    break;
                                }
                                default: {
                                    break;
                                }
                            }
                            break;
                        }
                        case "nm": {
                            name = reader.nextString();
                            break;
                        }
                        default: {
                            reader.skipValue();
                        }
                    }
                }
                MergePaths mergePaths = new MergePaths(name, mode);
                // A warning is added to the composition for every merge-paths shape parsed,
                // whatever its mode.
                composition.addWarning("Animation contains merge paths. Merge paths are only supported on KitKat+ and must be manually enabled by calling enableMergePathsForKitKatAndAbove().");
                shape = mergePaths;
                break;
            }
            case "rc": {
                PositionValue position = null;
                PointValue size = null;
                FloatValue roundness = null;
                String name = null;
                while (reader.hasNext()) {
                    String key = reader.nextName();
                    switch (key) {
                        case "p": {
                            position = ViewBindings.parsePosition(reader, composition);
                            break;
                        }
                        case "r": {
                            // Corner roundness is dp-scaled, like widths and radii elsewhere in
                            // this parser.
                            roundness = parseAnimatableValue(reader, composition, true);
                            break;
                        }
                        case "s": {
                            size = parseAnimatablePoint(reader, composition);
                            break;
                        }
                        case "nm": {
                            name = reader.nextString();
                            break;
                        }
                        default: {
                            reader.skipValue();
                        }
                    }
                }
                shape = new RectangleModel(name, position, size, roundness);
                break;
            }
            case "rp": {
                FloatValue copies = null;
                FloatValue offset = null;
                TransformValue transform = null;
                String name = null;
                while (reader.hasNext()) {
                    String key = reader.nextName();
                    switch (key) {
                        case "c": {
                            // Copy count and offset are plain numbers, so neither is dp-scaled.
                            copies = parseAnimatableValue(reader, composition, false);
                            break;
                        }
                        case "o": {
                            offset = parseAnimatableValue(reader, composition, false);
                            break;
                        }
                        case "nm": {
                            name = reader.nextString();
                            break;
                        }
                        case "tr": {
                            transform = ViewBindings.parseTransform(reader, composition);
                            break;
                        }
                        default: {
                            reader.skipValue();
                        }
                    }
                }
                shape = new RepeaterModel(name, copies, offset, transform);
                break;
            }
            case "sh": {
                KeyframedValue pathData = null;
                int index = 0;
                String name = null;
                while (reader.hasNext()) {
                    String key = reader.nextName();
                    switch (key) {
                        case "ks": {
                            // Path keyframes are parsed with the dp scale factor and
                            // ShapeDataParser; 'ind' keeps 0 when absent.
                            pathData = new KeyframedValue(1, NumberUtils.parseKeyframes(ScreenUtils.dpScale(), reader,
                                    composition, ShapeDataParser.instance));
                            break;
                        }
                        case "nm": {
                            name = reader.nextString();
                            break;
                        }
                        case "ind": {
                            index = reader.nextInt();
                            break;
                        }
                        default: {
                            reader.skipValue();
                        }
                    }
                }
                shape = new PathModel(name, index, pathData);
                break;
            }
            case "sr": {
                PositionValue position = null;
                FloatValue rotation = null;
                FloatValue innerRadius = null;
                FloatValue outerRadius = null;
                FloatValue innerRoundness = null;
                FloatValue outerRoundness = null;
                String name = null;
                PolystarShape.Type starType = null;
                FloatValue points = null;
                while (reader.hasNext()) {
                    String key = reader.nextName();
                    switch (key) {
                        case "p": {
                            position = ViewBindings.parsePosition(reader, composition);
                            break;
                        }
                        case "r": {
                            rotation = parseAnimatableValue(reader, composition, false);
                            break;
                        }
                        case "ir": {
                            // Inner and outer radii are dp-scaled, while rotation, roundness and
                            // point count are read unscaled.
                            innerRadius = parseAnimatableValue(reader, composition, true);
                            break;
                        }
                        case "is": {
                            innerRoundness = parseAnimatableValue(reader, composition, false);
                            break;
                        }
                        case "nm": {
                            name = reader.nextString();
                            break;
                        }
                        case "or": {
                            outerRadius = parseAnimatableValue(reader, composition, true);
                            break;
                        }
                        case "os": {
                            outerRoundness = parseAnimatableValue(reader, composition, false);
                            break;
                        }
                        case "pt": {
                            points = parseAnimatableValue(reader, composition, false);
                            break;
                        }
                        case "sy": {
                            // starType becomes the first PolystarShape.Type whose a equals the
                            // read number, or stays null when none does.
                            int typeValue = reader.nextInt();
                            starType = null;
                            for (PolystarShape.Type candidate : PolystarShape.Type.values()) {
                                if (candidate.a == typeValue) {
                                    starType = candidate;
                                    break;
                                }
                            }
                            break;
                        }
                        default: {
                            reader.skipValue();
                        }
                    }
                }
                shape = new PolystarShape(name, starType, points, position, rotation, innerRadius, outerRadius,
                        innerRoundness, outerRoundness);
                break;
            }
            case "st": {
                ArrayList lineDashPattern = new ArrayList<>();
                ShapeStroke.LineJoinType joinType = null;
                float miterLimit = 0.0F;
                ShapeStroke.LineCapType capType = null;
                FloatValue width = null;
                IntegerValue opacity = null;
                ColorValue color = null;
                FloatValue dashOffset = null;
                String name = null;
                while (reader.hasNext()) {
                    String key = reader.nextName();
                    switch (key) {
                        case "c": {
                            color = parseAnimatableFloat(reader, composition);
                            break;
                        }
                        case "d": {
                            reader.beginArray();
                            while (reader.hasNext()) {
                                reader.beginObject();
                                FloatValue dashValue = null;
                                String dashName = null;
                                while (reader.hasNext()) {
                                    String dashKey = reader.nextName();
                                    switch (dashKey) {
                                        case "n": {
                                            dashName = reader.nextString();
                                            break;
                                        }
                                        case "v": {
                                            dashValue = parseAnimatableValue(reader, composition, true);
                                            break;
                                        }
                                        default: {
                                            reader.skipValue();
                                        }
                                    }
                                }
                                reader.endObject();
                                switch (dashName) {
                                    case "d":
                                    case "g": {
                                        lineDashPattern.add(dashValue);
                                        break;
                                    }
                                    case "o": {
                                        dashOffset = dashValue;
                                        break;
                                    }
                                    default: {
                                        break;
                                    }
                                }
                            }
                            reader.endArray();
                            if (lineDashPattern.size() == 1) {
                                lineDashPattern.add(lineDashPattern.get(0));
                            }
                            break;
                        }
                        case "o": {
                            opacity = parseAnimatableFill(reader, composition);
                            break;
                        }
                        case "w": {
                            width = parseAnimatableValue(reader, composition, true);
                            break;
                        }
                        case "lc": {
                            capType = ShapeStroke.LineCapType.values()[reader.nextInt() - 1];
                            break;
                        }
                        case "lj": {
                            joinType = ShapeStroke.LineJoinType.values()[reader.nextInt() - 1];
                            break;
                        }
                        case "ml": {
                            miterLimit = (float) reader.nextDouble();
                            break;
                        }
                        case "nm": {
                            name = reader.nextString();
                            break;
                        }
                        default: {
                            reader.skipValue();
                        }
                    }
                }
                shape = new ShapeStroke(name, dashOffset, lineDashPattern, color, opacity, width, capType, joinType,
                        miterLimit);
                break;
            }
            case "tm": {
                FloatValue offset = null;
                String name = null;
                ShapeTrimPath.Type trimType = null;
                FloatValue start = null;
                FloatValue end = null;
                while (reader.hasNext()) {
                    String key = reader.nextName();
                    switch (key) {
                        case "e": {
                            end = parseAnimatableValue(reader, composition, false);
                            break;
                        }
                        case "m": {
                            int typeValue = reader.nextInt();
                            // Trim mode 1 is Simultaneously and 2 is Individually; any other
                            // number throws IllegalArgumentException and the rest of the object is
                            // not read.
                            if (typeValue == 1) {
                                trimType = ShapeTrimPath.Type.Simultaneously;
                            } else if (typeValue == 2) {
                                trimType = ShapeTrimPath.Type.Individually;
                            } else {
                                throw new IllegalArgumentException(androidx.activity.m_2.i("Unknown trim path type ",
                                        typeValue));
                            }
                            break;
                        }
                        case "o": {
                            offset = parseAnimatableValue(reader, composition, false);
                            break;
                        }
                        case "s": {
                            start = parseAnimatableValue(reader, composition, false);
                            break;
                        }
                        case "nm": {
                            name = reader.nextString();
                            break;
                        }
                        default: {
                            reader.skipValue();
                        }
                    }
                }
                shape = new ShapeTrimPath(name, trimType, start, end, offset);
                break;
            }
            case "tr": {
                shape = ViewBindings.parseTransform(reader, composition);
                break;
            }
            default: {
                // An unknown type is logged under the tag LOTTIE and yields null, but its keys are
                // still skipped below so the reader stays in step with the JSON.
                Log.w("LOTTIE", "Unknown shape type " + shapeType);
                shape = null;
                break;
            }
        }
        // Skips whatever the chosen branch left unread so endObject finds the reader at the
        // object's end; the 'gr' branch relies on this to read the next array element after a
        // recursive call.
        while (reader.hasNext()) {
            reader.skipValue();
        }
        reader.endObject();
        return shape;
    }

    /**
     * Parses color keyframes with ViewBindings.colorParser at a scale factor of 1.0 and wraps them
     * in a ColorValue.
     */
    public static ColorValue parseAnimatableFloat(JsonReader reader, AnimationComposition composition) throws IOException {
        return new ColorValue(0, NumberUtils.parseKeyframes(1.0F, reader, composition, ViewBindings.colorParser));
    }

    /**
     * isDp chooses the factor handed to keyframe parsing: ScreenUtils.dpScale() for lengths such
     * as widths and radii, exactly 1.0 for values such as rotation, copy counts and trim offsets.
     */
    public static FloatValue parseAnimatableValue(JsonReader reader, AnimationComposition composition, boolean isDp) throws IOException {
        float scale = isDp ? ScreenUtils.dpScale() : 1.0F;
        return new FloatValue(NumberUtils.parseKeyframes(scale, reader, composition, DecimalParser.instance));
    }

    /**
     * Parses integer keyframes, as the 'o' keys above use, with KoinViewModelExt.integerParser at
     * scale 1.0.
     */
    public static IntegerValue parseAnimatableFill(JsonReader reader, AnimationComposition composition) throws IOException {
        return new IntegerValue(NumberUtils.parseKeyframes(1.0F, reader, composition, KoinViewModelExt.integerParser));
    }

    /**
     * Points are always parsed with the dp scale factor, so sizes and gradient start and end
     * points scale alike.
     */
    public static PointValue parseAnimatablePoint(JsonReader reader, AnimationComposition composition) throws IOException {
        return new PointValue(NumberUtils.parseKeyframes(ScreenUtils.dpScale(), reader, composition, CoroutineHelpersKt.scaleParser));
    }

    /**
     * Reads a value set once through initAtomicValue; a null value, meaning not yet set, throws
     * IllegalArgumentException instead of coming back as null.
     */
    public static final Object getAtomicValue(AtomicKt$atomic$1 atomic) {
        Intrinsics.checkNotNullParameter(atomic, "<this>");
        Object value = atomic.get();
        if (value == null) {
            throw new IllegalArgumentException("Value was not initialized".toString());
        }
        return value;
    }

    /**
     * Adds to list only when path matches content's name at this depth. The added entry is a
     * ContentPath built from currentPath with the name appended, copied once more and given
     * content as its resolvedContent.
     */
    public static void addMatchingKeyPath(ContentPath path, int depth, ArrayList list, ContentPath currentPath, NamedContent content) {
        if (path.matches(depth, content.getName())) {
            String contentName = content.getName();
            // getClass() makes a null currentPath fail with NullPointerException before anything
            // is added.
            currentPath.getClass();
            ContentPath extended = new ContentPath(currentPath);
            extended.keys.add(contentName);
            ContentPath resolved = new ContentPath(extended);
            resolved.resolvedContent = content;
            list.add(resolved);
        }
    }

    /**
     * True when previous is null, or previous is Primary and current Secondary; false when current
     * is Primary and previous Secondary. In every other pairing it is true only if firstOffset or
     * lastOffset changed or previous reports more items beyond loadType than current: equal
     * offsets with 5 beyond before and 3 now give true, 3 before and 5 now give false.
     */
    public static final boolean shouldUpdateLoadState(ClearOrdersStatement current, ClearOrdersStatement previous, LoadType loadType) {
        Intrinsics.checkNotNullParameter(current, "<this>");
        return previous == null
                || previous instanceof ClearOrdersStatement.Primary && current instanceof ClearOrdersStatement.Secondary
                || (!(current instanceof ClearOrdersStatement.Primary) || !(previous instanceof ClearOrdersStatement.Secondary))
                && (current.firstOffset != previous.firstOffset || current.lastOffset != previous.lastOffset
                || previous.itemsBeyond(loadType) > current.itemsBeyond(loadType));
    }

    /**
     * Runs a two-argument block with receiver and completion, then resumes completion with the
     * outcome. A failing ensureArity check, like anything the block throws, becomes the value
     * toFailureResult builds, and that goes to resumeWith. A COROUTINE_SUSPENDED return means the
     * suspended code resumes completion itself later, so this method returns without resuming it a
     * second time.
     */
    public static final void startCoroutineCancellable(Object receiver, Continuation completion, TwoArgFunction block) {
        Intrinsics.checkNotNullParameter(completion, "completion");
        Object result;
        try {
            FunctionArity.ensureArity(2, block);
            result = block.apply2(receiver, completion);
        } catch (Throwable t) {
            result = toFailureResult(t);
        }
        if (result == CoroutineSingletons.COROUTINE_SUSPENDED) {
            return;
        }
        completion.resumeWith(result);
    }

    /**
     * Runs block on receiver with coroutine as its continuation, then completes coroutine with the
     * outcome; a thrown error is first wrapped as FailedResult(error, false) so it takes the same
     * completion path as a returned value.
     */
    public static final Object invokeInScope(ScopedCoroutine coroutine, ScopedCoroutine receiver, TwoArgFunction block) {
        try {
            Object result;
            try {
                FunctionArity.ensureArity(2, block);
                result = block.apply2(receiver, coroutine);
            } catch (Throwable error) {
                result = new FailedResult(error, false);
            }
            // The result starts as COROUTINE_SUSPENDED and stays so when the block suspended or
            // when tryComplete answers completingWaitingChildrenState; a FailedResult state throws
            // its cause, and any other state goes through unboxState.
            Object outcome = CoroutineSingletons.COROUTINE_SUSPENDED;
            if (result != outcome) {
                Object state = coroutine.tryComplete(result);
                if (state != completingWaitingChildrenState) {
                    if (state instanceof FailedResult) {
                        throw ((FailedResult) state).cause;
                    }
                    outcome = unboxState(state);
                }
            }
            return outcome;
        } catch (Throwable t) {
            // Every throwable, the rethrown cause included, goes through rethrow, and whatever
            // that returns is thrown.
            throw rethrow(t);
        }
    }

    /**
     * Blocks the calling thread until task completes, then returns its result or throws
     * ExecutionException around its stored exception; a null task throws NullPointerException.
     */
    public static Object awaitTask(ListenableTask task) throws InterruptedException, ExecutionException {
        if (task == null) {
            throw new NullPointerException("Task must not be null");
        }
        boolean complete;
        // complete and exception are read under task.lock; a finished task answers at once without
        // any listener being registered.
        synchronized (task.lock) {
            complete = task.complete;
        }
        if (complete) {
            if (task.isSuccessful()) {
                return task.getResult();
            }
            Exception exception;
            synchronized (task.lock) {
                exception = (Exception) task.exception;
            }
            throw new ExecutionException(exception);
        }
        LatchHolder latch = new LatchHolder();
        // Two callbacks sharing one latch are added, each followed by notifyListeners, and run on
        // ExecutorHolder.direct; the thread then waits on the latch, and an interrupt while
        // waiting surfaces as InterruptedException.
        TaskExecutor executor = ExecutorHolder.direct;
        ((ListenerQueue) task.listeners).add(new SuccessCallback(executor, latch));
        task.notifyListeners();
        ((ListenerQueue) task.listeners).add(new FailureCallback(executor, latch));
        task.notifyListeners();
        ((CountDownLatch) latch.latch).await();
        // Once the latch opens, success is checked again to choose between returning the result
        // and wrapping the exception read under the lock.
        if (task.isSuccessful()) {
            return task.getResult();
        }
        Exception failure;
        synchronized (task.lock) {
            failure = (Exception) task.exception;
        }
        throw new ExecutionException(failure);
    }

    /**
     * Calls the named member when object has it; a member that is not a FunctionValue throws
     * IllegalArgumentException. Only when no member matches is hasOwnProperty handled here, so an
     * object's own member of that name takes precedence; any other missing name throws.
     */
    public static Value invokeFunction(ObjectValue object, MethodCall call, Evaluator evaluator, ArrayList arguments) {
        if (object.has(call.name)) {
            Value member = object.get(call.name);
            if (!(member instanceof FunctionValue)) {
                throw new IllegalArgumentException(String.format("%s is not a function", call.name));
            }
            return ((FunctionValue) member).call(evaluator, arguments);
        }
        if (!"hasOwnProperty".equals(call.name)) {
            throw new IllegalArgumentException(String.format("Object has no function %s", call.name));
        }
        // hasOwnProperty takes exactly one argument, which is evaluated and turned into a string:
        // for an object with key a, hasOwnProperty('a') gives TRUE_VALUE and hasOwnProperty('b')
        // gives FALSE_VALUE.
        ArgChecks.requireExactly("hasOwnProperty", 1, arguments);
        if (object.has(evaluator.evaluate((Value) arguments.get(0)).asString())) {
            return Value.TRUE_VALUE;
        }
        return Value.FALSE_VALUE;
    }

    /**
     * Translates the reason in compat.a from the platform's CameraAccessException constants to
     * CameraUnavailableException codes, passing compat along to the new exception; every reason
     * not listed becomes CAMERA_UNKNOWN_ERROR.
     */
    public static CameraUnavailableException toUnavailableException(CameraAccessExceptionCompat compat) {
        int reason = compat.a;
        int errorCode;
        switch (reason) {
            case CameraAccessException.CAMERA_DISABLED:
                errorCode = CameraUnavailableException.CAMERA_DISABLED;
                break;
            case CameraAccessException.CAMERA_DISCONNECTED:
                errorCode = CameraUnavailableException.CAMERA_DISCONNECTED;
                break;
            case CameraAccessException.CAMERA_ERROR:
                errorCode = CameraUnavailableException.CAMERA_ERROR;
                break;
            case CameraAccessException.CAMERA_IN_USE:
                errorCode = CameraUnavailableException.CAMERA_IN_USE;
                break;
            // The platform's MAX_CAMERAS_IN_USE maps to CAMERA_MAX_IN_USE, the one case whose
            // constant names differ.
            case CameraAccessException.MAX_CAMERAS_IN_USE:
                errorCode = CameraUnavailableException.CAMERA_MAX_IN_USE;
                break;
            // This reason is defined on the compat class, not on the platform exception.
            case CameraAccessExceptionCompat.CAMERA_UNAVAILABLE_DO_NOT_DISTURB:
                errorCode = CameraUnavailableException.CAMERA_UNAVAILABLE_DO_NOT_DISTURB;
                break;
            default:
                errorCode = CameraUnavailableException.CAMERA_UNKNOWN_ERROR;
                break;
        }
        return new CameraUnavailableException(errorCode, compat);
    }

    /**
     * Deletes every entry inside directory, depth first, and leaves directory itself in place; a
     * directory that list() reports missing through FileNotFoundException ends the call without
     * error.
     */
    public static final void deleteRecursively(FileStore fileStore, FilePath directory) {
        try {
            List<FilePath> children;
            try {
                // list() does not declare the checked exception it can throw
                if (false) {
                    throw (FileNotFoundException) null;
                }
                children = fileStore.list(directory);
            } catch (FileNotFoundException e) {
                return;
            }
            IOException firstError = null;
            for (FilePath child : children) {
                try {
                    if (false) {
                        throw (IOException) null;
                    }
                    // A subdirectory is emptied by recursion before its own delete call, so delete
                    // always meets an emptied directory unless an inner entry failed.
                    if (fileStore.metadata(child).isDirectory) {
                        deleteRecursively(fileStore, child);
                    }
                    fileStore.delete(child);
                } catch (IOException ioException) {
                    if (firstError == null) {
                        firstError = ioException;
                    }
                }
            }
            // Only after every child was tried is the first failure thrown, so the caller sees one
            // IOException even when several entries failed.
            if (firstError != null) {
                throw firstError;
            }
        } catch (Throwable t) {
            throw rethrow(t);
        }
    }

    @Override
    public void onError(Object value) {
        // value has to be a Throwable or the cast throws ClassCastException; the reporter's
        // current() is then fetched, and getClass() makes a null result throw
        // NullPointerException. The error itself goes nowhere further.
        Throwable error = (Throwable) value;
        ErrorReporter.instance.current().getClass();
    }

    /**
     * Writes codewords for the text at state.position and moves position past what it consumed, or
     * switches state.nextMode without consuming anything.
     */
    @Override
    public void encodeNextSegment(EncoderState state) {
        String message = state.message;
        int index = state.position;
        int length = message.length();
        int digitCount = 0;
        // Counts the run of ASCII digits starting at position; only whether the run reaches 2
        // matters below.
        while (index < length) {
            char ch = message.charAt(index);
            if (ch < '0' || ch > '9') {
                break;
            }
            digitCount++;
            index++;
        }
        if (digitCount >= 2) {
            char first = state.message.charAt(state.position);
            char second = state.message.charAt(state.position + 1);
            if (first < '0' || first > '9' || second < '0' || second > '9') {
                throw new IllegalArgumentException("not digits: " + first + second);
            }
            // A digit pair becomes one codeword of 130 plus its two-digit value: "47" gives 130 +
            // 4*10 + 7 = 177, and position moves by 2. The 48 subtracted from each digit is the
            // code of '0'.
            state.writeCodeword((char) ((second - 48) + (first - 48) * 10 + 130));
            state.position += 2;
            return;
        }
        int current = state.currentChar();
        // lookAheadMode picks, from the text ahead of position, which mode takes the next
        // character; 0 keeps the current one.
        int mode = NumberUtils.lookAheadMode(state.message, state.position, 0);
        switch (mode) {
            case 0: {
                // In mode 0 a character isExtendedAscii accepts is written as codeword 235
                // followed by its code minus 128 plus 1, so code 200 gives 235 then 73; other
                // characters become their code plus 1, so 'A' (65) gives 66. Both paths move
                // position by one.
                if (NumberUtils.isExtendedAscii((char) current)) {
                    state.writeCodeword('\u00eb');
                    current -= 128;
                    state.writeCodeword((char) (current + 1));
                    state.position++;
                    return;
                }
                state.writeCodeword((char) (current + 1));
                state.position++;
                return;
            }
            // Modes 1 to 5 write that mode's switch codeword and set nextMode but leave position
            // unchanged, so the encoder for the new mode handles the same character next.
            case 1: {
                state.writeCodeword('\u00e6');
                state.nextMode = 1;
                return;
            }
            case 2: {
                state.writeCodeword('\u00ef');
                state.nextMode = 2;
                return;
            }
            case 3: {
                state.writeCodeword('\u00ee');
                state.nextMode = 3;
                return;
            }
            case 4: {
                state.writeCodeword('\u00f0');
                state.nextMode = 4;
                return;
            }
            case 5: {
                state.writeCodeword('\u00e7');
                state.nextMode = 5;
                return;
            }
            default: {
                // A mode outside 0 to 5 throws IllegalStateException naming the mode.
                throw new IllegalStateException("Illegal mode: ".concat(String.valueOf(mode)));
            }
        }
    }

    /**
     * Picks the supported locale that best matches LocaleManager.currentLocale(), trying looser
     * matches in order: equal locale, then same language, country and variant, then same language
     * and country, then language alone. With supported [en_US, ru] and current ru_RU the first
     * three fail and ru is returned. An empty list returns the current locale itself; when nothing
     * matches, the list goes to a_2.j1 and its result is returned.
     */
    public Locale getAppLocale() {
        if (LocaleManager.supportedLocales.isEmpty()) {
            return LocaleManager.currentLocale();
        }
        Locale locale = null;
        for (Locale candidate : LocaleManager.supportedLocales) {
            if (Intrinsics.areEqual(candidate, LocaleManager.currentLocale())) {
                locale = candidate;
                break;
            }
        }
        if (locale == null) {
            for (Locale candidate : LocaleManager.supportedLocales) {
                if (isSameLanguage(candidate)
                        && Intrinsics.areEqual(candidate.getCountry(), LocaleManager.currentLocale().getCountry())
                        && Intrinsics.areEqual(candidate.getVariant(), LocaleManager.currentLocale().getVariant())) {
                    locale = candidate;
                    break;
                }
            }
            if (locale == null) {
                for (Locale candidate : LocaleManager.supportedLocales) {
                    if (isSameLanguage(candidate)
                            && Intrinsics.areEqual(candidate.getCountry(), LocaleManager.currentLocale().getCountry())) {
                        locale = candidate;
                        break;
                    }
                }
            }
        }
        if (locale == null) {
            for (Locale candidate : LocaleManager.supportedLocales) {
                if (isSameLanguage(candidate)) {
                    locale = candidate;
                    break;
                }
            }
            if (locale == null) {
                locale = kotlin.collections.a_2.j1(LocaleManager.supportedLocales);
            }
        }
        return locale;
    }

    /**
     * Creates the shared InlineExecutor on first call with double-checked locking on the class
     * object: the outer null test keeps later calls from taking the lock, and the inner one stops
     * two threads that both passed the outer test from creating two instances.
     */
    public static InlineExecutor getSharedConfig() {
        if (InlineExecutor.instance == null) {
            synchronized (InlineExecutor.class) {
                if (InlineExecutor.instance == null) {
                    InlineExecutor.instance = new InlineExecutor();
                }
            }
        }
        return InlineExecutor.instance;
    }

    /**
     * Looks up the web_url_color resource through ResourceUtils.getColor, passing what
     * fragment.u0() returns.
     */
    public static final int getWebUrlColor(NotificationDetailFragment fragment) {
        return ResourceUtils.getColor(fragment.u0(), com.zenvinia.mytaxi.R.color.web_url_color);
    }

    /**
     * Sets atomic once: compareAndSet succeeds only while it holds null, so a second call throws
     * IllegalStateException naming the atomic. Passing null succeeds yet leaves the value unset,
     * so getAtomicValue still throws afterwards.
     */
    public static final void initAtomicValue(AtomicKt$atomic$1 atomic, Object value) {
        Intrinsics.checkNotNullParameter(atomic, "<this>");
        if (!atomic.compareAndSet(null, value)) {
            throw new IllegalStateException(("Value is already initialized: " + atomic).toString());
        }
    }

    /**
     * Same lazy, double-checked creation for the shared BackgroundExecutor, locking on
     * BackgroundExecutor.class.
     */
    public static BackgroundExecutor getSharedRegistry() {
        if (BackgroundExecutor.instance == null) {
            synchronized (BackgroundExecutor.class) {
                if (BackgroundExecutor.instance == null) {
                    BackgroundExecutor.instance = new BackgroundExecutor();
                }
            }
        }
        return BackgroundExecutor.instance;
    }

    /**
     * Same lazy creation, building a HandlerExecutor around a Handler on the main looper; the
     * first call may come from any thread, since Looper.getMainLooper() does not depend on the
     * caller's thread.
     */
    public static HandlerExecutor getMainThreadExecutor() {
        if (MainExecutorHolder.instance == null) {
            synchronized (MainExecutorHolder.class) {
                if (MainExecutorHolder.instance == null) {
                    MainExecutorHolder.instance = new HandlerExecutor(new Handler(Looper.getMainLooper()));
                }
            }
        }
        return MainExecutorHolder.instance;
    }

    /**
     * Builds a PromoCode2 from a server response, starting with Boolean.FALSE and taking the
     * second argument from promoName rather than from a response field. Arguments are positional,
     * so their order has to match the PromoCode2 constructor.
     */
    public static final PromoCode2 toPromoModel(PromoCodeResponse response, String promoName) {
        Intrinsics.checkNotNullParameter(promoName, "promoName");
        return new PromoCode2(Boolean.FALSE, promoName, response.getCreateTime(), response.getUsage(),
                response.getTotalUsage(), response.getIsActive(), response.getType(), response.getValue(),
                response.getExpireTime(), response.getIsForOneClient(), response.getClientId(), response.getCorpId(),
                response.getCanUseTimes(), response.getUsedTimes(), response.getIsSumForOneOrder(),
                response.getEachClientUseTimes());
    }

    /**
     * Runs moduleDeclaration against a new KoinModule before returning it, so every declaration is
     * in place once the caller gets the module; the false passed to the constructor is fixed here.
     */
    public static KoinModule createModule(Function1 moduleDeclaration) {
        Intrinsics.checkNotNullParameter(moduleDeclaration, "moduleDeclaration");
        KoinModule module = new KoinModule(false);
        moduleDeclaration.invoke(module);
        return module;
    }

    /**
     * Fills editorInfo.hintText only when there is an input connection and no hint is set yet. It
     * walks up the parents while they are Views; the first ancestor of type x1 supplies the hint
     * through a(), and reaching a parent that is not a View leaves the hint unset.
     */
    public static void applyEditorHint(View view, EditorInfo editorInfo, InputConnection inputConnection) {
        if (inputConnection == null || editorInfo.hintText != null) {
            return;
        }
        ViewParent viewParent = view.getParent();
        while (viewParent instanceof View) {
            if (viewParent instanceof x1) {
                editorInfo.hintText = ((x1) viewParent).a();
                return;
            }
            viewParent = viewParent.getParent();
        }
    }

    /**
     * Opens url in whichever activity handles ACTION_VIEW for it, started from fragment.s0(); when
     * no activity can handle it, startActivity throws ActivityNotFoundException to the caller.
     */
    public static final void openUrl(NotificationDetailFragment fragment, String url) {
        Intrinsics.checkNotNullParameter(url, "url");
        Context context = fragment.s0();
        Intent intent = new Intent("android.intent.action.VIEW");
        intent.setData(Uri.parse(url));
        context.startActivity(intent);
    }

    /**
     * Turns a FailedResult into toFailureResult of its cause and returns any other value
     * unchanged, reversing the way invokeInScope wraps thrown errors.
     */
    public static final Object unwrapResult(Object receiver) {
        return receiver instanceof FailedResult ? toFailureResult(((FailedResult) receiver).cause) : receiver;
    }

    public static final int resolveByteCount(ByteString byteString, int byteCount) {
        Intrinsics.checkNotNullParameter(byteString, "<this>");
        // sentinel standing for the whole byte string
        if (byteCount == -1234567890) {
            return byteString.k();
        }
        // Any other count, negative ones included, comes back unchanged.
        return byteCount;
    }

    /**
     * Compares language codes only, so en_US and en_GB count as the same language.
     */
    public static boolean isSameLanguage(Locale locale) {
        return Intrinsics.areEqual(locale.getLanguage(), LocaleManager.currentLocale().getLanguage());
    }

    public static void bindLifecycleCallbacks(EssentyLifecycleInterop interop, Function0 actionClickListener,
            Function0 actionClickListener1, Function0 actionClickListener2,
            Function0 actionClickListener3, Function0 actionClickListener4,
            Function0 actionClickListener5, int policy) {
        // Each set bit of policy drops one callback by passing null in its place: 1 create, 2
        // start, 4 resume, 8 pause, 0x10 stop, 0x20 destroy. Policy 5 (1 | 4) keeps start, pause,
        // stop and destroy; policy 0 keeps all six.
        Function0 create = (policy & 1) == 0 ? actionClickListener : null;
        Function0 start = (policy & 2) != 0 ? null : actionClickListener1;
        Function0 resume = (policy & 4) != 0 ? null : actionClickListener2;
        Function0 pause = (policy & 8) != 0 ? null : actionClickListener3;
        Function0 stop = (policy & 0x10) != 0 ? null : actionClickListener4;
        Function0 destroy = (policy & 0x20) != 0 ? null : actionClickListener5;
        interop.b(new com.arkivanov.essenty.lifecycle.b_2(create, start, resume, pause, stop, destroy));
    }

    /**
     * Throws the throwable held in a Result.Failure's a field, through rethrow; any other value,
     * success values included, returns normally.
     */
    public static final void throwOnFailure(Object result) {
        try {
            if (result instanceof Result.Failure) {
                throw ((Result.Failure) result).a;
            }
        } catch (Throwable t) {
            throw rethrow(t);
        }
    }

    /**
     * Copies list into a read-only List: empty gives the shared EmptyList.a, one element a
     * singleton list of what a_2.j1 returns for it, and more an unmodifiable view over a new
     * ArrayList copy, so later changes to list do not show through.
     */
    public static final List toImmutableList(ArrayList list) {
        int size = list.size();
        return size != 0
                ? size != 1 ? Collections.unmodifiableList(new ArrayList<>(list))
                : Collections.singletonList(kotlin.collections.a_2.j1(list)) : EmptyList.a;
    }

    /**
     * Read-only copy of map: more than one entry goes into a new LinkedHashMap, keeping map's
     * iteration order, under an unmodifiable view; one entry becomes a singletonMap of the entry
     * a_2.i1 returns; empty returns b_2.m0().
     */
    public static final Map toImmutableMap(Map map) {
        int size = map.size();
        Map result;
        if (size != 0) {
            if (size != 1) {
                result = Collections.unmodifiableMap(new LinkedHashMap<>(map));
            } else {
                Map.Entry entry = (Map.Entry) kotlin.collections.a_2.i1(map.entrySet());
                result = Collections.singletonMap(entry.getKey(), entry.getValue());
            }
        } else {
            result = kotlin.collections.b_2.m0();
        }
        return result;
    }

    /**
     * Replaces a StateWrapper by its state when that state is non-null; a wrapper with a null
     * state, and every value that is not a wrapper, come back unchanged.
     */
    public static final Object unboxState(Object value) {
        StateWrapper wrapper;
        if (value instanceof StateWrapper) {
            wrapper = (StateWrapper) value;
        } else {
            wrapper = null;
        }
        if (wrapper != null) {
            PendingState state = wrapper.state;
            if (state != null) {
                value = state;
            }
        }
        return value;
    }

    public static final SourceWrapper wrapSource(Source source) {
        Intrinsics.checkNotNullParameter(source, "receiver$0");
        return new SourceWrapper(source);
    }

    /**
     * Builds escaped text from the bytes: named escapes for codes 7 to 13, double quote, single
     * quote and backslash; other codes from 32 to 126 as themselves; everything else as a
     * backslash and three octal digits.
     */
    public static String escapeBytesToString(zzje bytes) {
        StringBuilder builder = new StringBuilder(bytes.h());
        for (int index = 0; index < bytes.h(); index++) {
            int value = bytes.d(index);
            String escaped;
            switch (value) {
                case 7:
                    escaped = "\\a";
                    break;
                case 8:
                    escaped = "\\b";
                    break;
                case 9:
                    escaped = "\\t";
                    break;
                case 10:
                    escaped = "\\n";
                    break;
                case 11:
                    escaped = "\\v";
                    break;
                case 12:
                    escaped = "\\f";
                    break;
                case 13:
                    escaped = "\\r";
                    break;
                case 34:
                    escaped = "\\\"";
                    break;
                case 39:
                    escaped = "\\'";
                    break;
                case 92:
                    escaped = "\\\\";
                    break;
                default: {
                    // non-printable bytes become a three digit octal escape
                    if (value < 32 || value > 126) {
                        // The octal digits come from bits 7-6, 5-3 and 2-0, each plus 48 for '0':
                        // code 200 is 3*64 + 1*8 + 0 and is written as \310, code 1 as \001.
                        builder.append('\\');
                        builder.append((char) ((value >>> 6 & 3) + 48));
                        builder.append((char) ((value >>> 3 & 7) + 48));
                        value = (value & 7) + 48;
                    }
                    builder.append((char) value);
                    // continue skips the append of escaped after the switch, which only the named
                    // cases set.
                    continue;
                }
            }
            builder.append(escaped);
        }
        return builder.toString();
    }

    /**
     * For each index the array has, calls callback with element, index and array and stores the
     * callback's result, not the element, at the same index of a new ArrayValue. A result whose
     * boolean equals stopValue ends the scan and returns what was gathered so far; with keepValue
     * non-null, results whose boolean differs are left out. A null stopValue never stops the scan.
     */
    public static ArrayValue findFirstMatch(ArrayValue array, Evaluator evaluator, Callback callback, Boolean stopValue, Boolean keepValue) {
        ArrayValue result = new ArrayValue();
        Iterator iterator = array.indices();
        while (iterator.hasNext()) {
            int index = (Integer) iterator.next();
            if (array.has(index)) {
                Value value = callback.invoke(evaluator, Arrays.asList(new Value[]{array.get(index), new NumberValue((double) index), array}));
                if (value.asBoolean().equals(stopValue)) {
                    return result;
                }
                if (keepValue != null && !value.asBoolean().equals(keepValue)) {
                    continue;
                }
                result.set(index, value);
            }
        }
        return result;
    }

    /**
     * Folds array with the callback given as first argument, taking one or two arguments in all.
     * With reversed true the walk goes from index 0 upward, with false from the last index down.
     * Without an initial value the walk's first element becomes the accumulator and the walk
     * starts one step later: for [1, 2, 3], reversed true and an adding callback, the accumulator
     * goes 1, 3, 6.
     */
    public static Value reduceArray(ArrayValue array, Evaluator evaluator, ArrayList arguments, boolean reversed) {
        ArgChecks.requireAtLeast("reduce", 1, arguments);
        ArgChecks.requireAtMost("reduce", 2, arguments);
        Value callback = evaluator.evaluate((Value) arguments.get(0));
        if (!(callback instanceof FunctionValue)) {
            throw new IllegalArgumentException("Callback should be a method");
        }
        Value accumulator;
        if (arguments.size() == 2) {
            accumulator = evaluator.evaluate((Value) arguments.get(1));
            // An initial value that evaluates to UndefinedValue is refused with
            // IllegalArgumentException.
            if (accumulator instanceof UndefinedValue) {
                throw new IllegalArgumentException("Failed to parse initial value");
            }
        } else {
            // An empty array needs an initial value; with one, the loop below runs zero times and
            // the initial value is returned.
            if (array.length() == 0) {
                throw new IllegalStateException("Empty array with no initial value error");
            }
            accumulator = null;
        }
        FunctionValue function = (FunctionValue) callback;
        int count = array.length();
        int index = reversed ? 0 : count - 1;
        int last = reversed ? count - 1 : 0;
        int step = reversed ? 1 : -1;
        if (accumulator == null) {
            accumulator = array.get(index);
            index += step;
        }
        // (last - index) * step stays non-negative while index has not passed last in the walk's
        // direction, so one condition serves both directions. Indexes the array lacks are skipped,
        // and a callback returning UndefinedValue throws IllegalStateException.
        for (; (last - index) * step >= 0; index += step) {
            if (array.has(index)) {
                accumulator = function.call(evaluator, Arrays.asList(new Value[]{accumulator, array.get(index), new NumberValue((double) index), array}));
                if (accumulator instanceof UndefinedValue) {
                    throw new IllegalStateException("Reduce operation failed");
                }
            }
        }
        return accumulator;
    }

    @Override
    public Object createNewInstance() {
        // Each call returns a new DefaultHolder; nothing is cached.
        return new DefaultHolder();
    }

    @Override
    public Object unwrapBundleResponse(PendingTask task) throws IOException {
        if (task.isSuccessful()) {
            // A successful task's result is cast to Bundle, so any other result type throws
            // ClassCastException.
            return (Bundle) task.getResult();
        }
        // Level 3 is Log.DEBUG; the 22 added to the builder's capacity is the length of the "Error
        // making request: " prefix.
        if (Log.isLoggable("Rpc", 3)) {
            String error = String.valueOf(task.getException());
            Log.d("Rpc", new StringBuilder(error.length() + 22).append("Error making request: ").append(error).toString());
        }
        // A failed task always becomes an IOException with message SERVICE_NOT_AVAILABLE and the
        // task's exception as cause, whether or not it was logged.
        throw new IOException("SERVICE_NOT_AVAILABLE", task.getException());
    }

    @Override
    public void onFailure(Exception exception) {
        // The failure is only logged as a warning, with the exception's string form in place of
        // %s; nothing is rethrown.
        AssetPackLog.logger.warn(String.format("Could not sync active asset packs. %s", exception));
    }
}
