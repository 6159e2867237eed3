/*
 * Declares the operations a type checker needs over marker types: queries on nullability,
 * flexibility, captured and stub types, arguments, parameters and constructors. It also declares
 * conversions to concrete types of the kotlin-reflect internal type model. It extends
 * TypeSystemSubtypingContext, so any implementation must also answer isSubtypeOfCheck. Nothing
 * here is implemented. Each method takes marker interfaces such as SimpleTypeMarker and
 * TypeConstructorMarker, so callers work without knowing the concrete classes.
 */
package typesystem

import kotlin.reflect.jvm.internal.impl.descriptors.U_2
import kotlin.reflect.jvm.internal.impl.types.I_2
import kotlin.reflect.jvm.internal.impl.types.Y_2
import kotlin.reflect.jvm.internal.impl.types.checker.c_2
import kotlin.reflect.jvm.internal.impl.types.checker.h_2
import kotlin.reflect.jvm.internal.impl.types.d0_2
import kotlin.reflect.jvm.internal.impl.types.f0_2
import kotlin.reflect.jvm.internal.impl.types.m0_2
import kotlin.reflect.jvm.internal.impl.types.model.CaptureStatus
import kotlin.reflect.jvm.internal.impl.types.model.TypeVariance
import kotlin.reflect.jvm.internal.impl.types.p_2
import kotlin.reflect.jvm.internal.impl.types.v_2
import app.types.CapturedTypeMarker

interface TypeSystemContext : TypeSystemSubtypingContext {

    fun isDenotableStub(typeConstructor: TypeConstructorMarker): Boolean

    fun lowerBoundOfFlexible(type: KotlinTypeMarker): KotlinTypeMarker

    fun typeArgumentCount(type: KotlinTypeMarker): Int
    /**
     * May return null, so callers must check the result before passing it on.
     */
    fun captureFromArguments(type: TypeCaptureMarker): I_2?
    fun isCapturedType(type: SimpleTypeMarker): Boolean
    fun createTypeProjection(type: CapturedTypeMarker): d0_2

    fun captureStatusOf(type: CapturedStubType): CaptureStatus
    fun approximateCapturedTop(type: TypeCaptureMarker): I_2
    /**
     * Takes an ArrayList of any element type, so the compiler does not check what the list holds;
     * only the implementation can check it, if at all.
     */
    fun intersectTypes(types: ArrayList<*>): m0_2
    fun approximateCapturedBottom(type: KotlinTypeMarker): I_2
    /**
     * A non-null result can be handed to argumentsCount and getCapturedArgument, which take the
     * same CapturedTypeConstructorMarker type.
     */
    fun typeConstructorOfCaptured(type: SimpleTypeMarker): CapturedTypeConstructorMarker?
    fun typeSubstitutorOf(type: KotlinTypeMarker): Y_2
    fun supertypesOf(typeConstructor: TypeConstructorMarker): Collection<KotlinTypeMarker>
    fun isIntersectionType(typeConstructor: TypeConstructorMarker): Boolean
    /**
     * Nothing here bounds index; its valid range, and what an out-of-range value does, rest with
     * the implementation.
     */
    fun getArgumentAt(type: KotlinTypeMarker, index: Int): TypeArgumentMarker
    fun makeNullable(type: CapturedStubType): m0_2
    fun isNotNullType(type: KotlinTypeMarker): Boolean
    fun getTypeParameterOf(typeParameter: TypeParameterMarker): U_2
    fun getCheckerType(type: CapturedStubType): h_2
    fun isInlineClassType(typeConstructor: TypeConstructorMarker): Boolean
    fun isPrimitiveType(typeConstructor: TypeConstructorMarker): Boolean
    fun isProjectionNotNull(type: KotlinTypeMarker): Boolean
    fun approximateNullable(type: KotlinTypeMarker): I_2
    fun getParameterAt(typeConstructor: TypeConstructorMarker, index: Int): TypeVariableMarker
    fun possibleIntegerTypes(type: SimpleTypeMarker): Collection<KotlinTypeMarker>
    fun capturedSubstitution(type: SimpleTypeMarker, status: CaptureStatus): I_2
    fun isNullableFlexible(type: SimpleTypeMarker): Boolean
    /**
     * CapturedStubType extends SimpleTypeMarker, so the result can go straight back into any
     * method here that takes a SimpleTypeMarker.
     */
    fun asTypeConstructor(type: SimpleTypeMarker): CapturedStubType
    fun isMarkedNullable(type: KotlinTypeMarker): Boolean
    /**
     * The parameter is nullable, so callers may pass a missing value without a prior null check;
     * what null yields is up to the implementation.
     */
    fun isCapturedStub(type: CapturedStubType?): Boolean
    fun getCapturedArgument(captured: CapturedTypeConstructorMarker, index: Int): TypeArgumentMarker
    fun isErrorType(type: SimpleTypeMarker): Boolean
    fun getSubtypeChecker(type: SimpleTypeMarker): c_2
    fun makeDefinitelyNotNull(type: KotlinTypeMarker): m0_2
    fun argumentsCount(captured: CapturedTypeConstructorMarker): Int
    fun parameterCount(typeConstructor: TypeConstructorMarker): Int

    fun isStubTypeEqualToAny(type: SimpleTypeMarker): Boolean
    fun isStubTypeForBuilder(type: CapturedStubType): Boolean
    fun isFunctionType(typeConstructor: TypeConstructorMarker): Boolean

    fun lowerBoundIfFlexibleOrSelf(type: KotlinTypeMarker): I_2

    fun isDynamic(type: SimpleTypeMarker): Boolean

    fun isTypeParameterType(typeConstructor: TypeConstructorMarker): Boolean
    /**
     * An implementation holding a Variance can produce this value with toTypeVariance, which maps
     * each of its three constants.
     */
    fun getVariance(typeParameter: TypeVariableMarker): TypeVariance
    fun getCapturedType(captured: CapturedTypeProjection): I_2
    fun getTypeOfArgument(argument: TypeArgumentMarker): m0_2
    fun isStarProjection(argument: TypeArgumentMarker): Boolean
    fun getTypeConstructorOf(type: KotlinTypeMarker): v_2

    /**
     * Nullable like captureFromArguments, so the result needs a null check.
     */
    fun upperBoundOfCaptured(type: SimpleTypeMarker): Y_2?

    fun getTypeKind(type: KotlinTypeMarker): f0_2
    fun isAnyOrNullableAny(type: KotlinTypeMarker): Boolean

    fun isRawType(type: SimpleTypeMarker): Boolean
    fun isArrayType(typeConstructor: TypeConstructorMarker): Boolean
    fun areEqualTypeConstructors(a: TypeConstructorMarker, b: TypeConstructorMarker): Boolean

    fun getArgumentVariance(argument: TypeArgumentMarker): TypeVariance
    fun isSameTypeParameter(typeParameter: TypeVariableMarker, typeConstructor: TypeConstructorMarker): Boolean
    fun isCapturedStubOrError(type: SimpleTypeMarker): Boolean
    fun replaceWithNonNull(type: SimpleTypeMarker): SimpleTypeMarker
    fun isUnitType(type: KotlinTypeMarker): Boolean
    fun withNullability(type: SimpleTypeMarker, nullable: Boolean): I_2
    /**
     * The only method here with no result, so its effect can only be a change of state inside the
     * implementation.
     */
    fun registerSupertype(type: SimpleTypeMarker, typeConstructor: TypeConstructorMarker)
    fun getTypeSystemInfo(type: SimpleTypeMarker): p_2
    fun getTypeArgumentAt(type: SimpleTypeMarker, index: Int): TypeArgumentMarker
    fun isNothingOrNullableNothing(type: KotlinTypeMarker): Boolean
}
