/*
 * Gives each schema object type its own map class, a subclass of Apollo's ObjectMap that adds no
 * members, so the class alone says which object's fields a map holds. Each class passes its field
 * map straight to ObjectMap.
 */
package com.eldetec.gg.allstar.type

import com.apollographql.apollo3.api.ObjectMap

// Data-builder maps of the schema's object types, read by app.graphql.input.QuerySelections / MutationSelections

public class ClipsMap(__fields: Map<String, Any?>) : ObjectMap(__fields)

/**
 * Keys are field names and values are Any?, so one map can hold scalars, nested maps or nulls.
 */
public class CommentActionOutputMap(__fields: Map<String, Any?>) : ObjectMap(__fields)

public class CommentsOutputMap(__fields: Map<String, Any?>) : ObjectMap(__fields)

public class DeleteOutputMap(__fields: Map<String, Any?>) : ObjectMap(__fields)

public class FavoritesListOutputMap(__fields: Map<String, Any?>) : ObjectMap(__fields)

public class FavoritesOutputMap(__fields: Map<String, Any?>) : ObjectMap(__fields)

public class FollowingMap(__fields: Map<String, Any?>) : ObjectMap(__fields)

public class LikeOutputMap(__fields: Map<String, Any?>) : ObjectMap(__fields)

public class MontagesMap(__fields: Map<String, Any?>) : ObjectMap(__fields)

public class MyProcessingMap(__fields: Map<String, Any?>) : ObjectMap(__fields)

public class PaginationMap(__fields: Map<String, Any?>) : ObjectMap(__fields)

public class PromotionsMap(__fields: Map<String, Any?>) : ObjectMap(__fields)

public class ToggleCommentsOutputMap(__fields: Map<String, Any?>) : ObjectMap(__fields)

public class UnlikeOutputMap(__fields: Map<String, Any?>) : ObjectMap(__fields)

public class UserProfileQueryMap(__fields: Map<String, Any?>) : ObjectMap(__fields)

public class UsersPlaylistMap(__fields: Map<String, Any?>) : ObjectMap(__fields)

public class ViewerMap(__fields: Map<String, Any?>) : ObjectMap(__fields)
