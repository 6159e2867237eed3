/*
 * Apollo GraphQL mutation that follows or unfollows userToFollow according to follow and reads
 * back a single Boolean. Apollo builds the request from document and serializeVariables and parses
 * the reply into Data with the adapter.
 */
package com.eldetec.gg.allstar

import com.apollographql.apollo3.api.CompiledField
import app.graphql.adapters.FollowAdapter
import com.apollographql.apollo3.api.Adapter
import com.apollographql.apollo3.api.BooleanAdapter
import com.apollographql.apollo3.api.CustomScalarAdapters
import com.apollographql.apollo3.api.Mutation
import com.apollographql.apollo3.api.StringAdapter
import com.apollographql.apollo3.api.obj
import com.apollographql.apollo3.api.json.JsonWriter
/**
 * Add or remove a user from the followee list
 */
data class FollowUnfollowUserMutation(
    val userToFollow: String,
    val follow: Boolean,
) : Mutation<FollowUnfollowUserMutation.Data> {
  override fun document(): String =
      "mutation FollowUnfollowUser(${'$'}userToFollow: String!, ${'$'}follow: Boolean!) { followUnfollow(userToFollow: ${'$'}userToFollow, follow: ${'$'}follow) }"

  override fun name(): String = "FollowUnfollowUser"

  override fun id(): String = "4a3d1f4ef8e287ecf90a402419d2b027111d88fe5672c9ba2c002939f7b8c14f"

  /**
   * Variable names must match those declared in document; both values are non-null, as String! and
   * Boolean! require.
   */
  override fun serializeVariables(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters) {
    writer.name("userToFollow")
    StringAdapter.toJson(writer, customScalarAdapters, userToFollow)
    writer.name("follow")
    BooleanAdapter.toJson(writer, customScalarAdapters, follow)
  }

  override fun rootField(): CompiledField = CompiledField.Builder(name = "data", type = com.eldetec.gg.allstar.type.Mutation.type).build()

  /**
   * Response parsing is delegated to FollowAdapter, wrapped as an object adapter that must produce
   * Data.
   */
  override fun adapter(): Adapter<Data> = FollowAdapter.obj(false)

  data class Data(
    val followUnfollow: Boolean,
  ) : Mutation.Data
}
