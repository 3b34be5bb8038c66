/*
 * Converts snapshot maps to strings with Java object serialization and the injected Base64
 * functions. Each value is serialized to bytes on its own, nested maps recursively, and the
 * resulting map of byte arrays is serialized once more; deserialize undoes these layers in
 * reverse. Any exception goes to errorHandler and turns that value into null.
 */
package com.ixdelia.filters.serialization.strategy.native_

import com.ixdelia.filters.serialization.strategy.SerializationStrategy
import java.io.ByteArrayInputStream
import java.io.ByteArrayOutputStream
import java.io.ObjectInputStream
import java.io.ObjectOutputStream
import java.util.HashMap

class NativeSerializationStrategy(
    val base64Encoder: (ByteArray) -> String,
    val base64Decoder: (String) -> ByteArray,
    val errorHandler: (Throwable) -> Unit,
) : SerializationStrategy {

  override fun serialize(snapshot: Map<String, Any>): String? {
    return serializeGroup(snapshot)
        ?.let(base64Encoder)
  }

  @Suppress("UNCHECKED_CAST")
  override fun deserialize(serialized: String): Map<String, Any>? {
    // A failure decoding the outer bytes yields null; the decoded object is cast as a map of byte
    // arrays.
    return base64Decoder(serialized)
        .let { deserialize(it) }
        ?.let { deserializeGroup(it as Map<String, ByteArray>) }
  }

  @Suppress("UNCHECKED_CAST")
  fun serializeGroup(map: Map<String, Any>): ByteArray? {
    val result = HashMap<String, ByteArray>()
    // A value that fails to serialize is dropped from the map instead of failing the whole group.
    map.forEach { (key, value) ->
      if (value is Map<*, *>) {
        serializeGroup(value as Map<String, Any>)?.let { result[key] = it }
      } else {
        serialize(value)?.let { result[key] = it }
      }
    }
    // Cast to Any so the raw byte serialization overload is picked
    return serialize(result as Any)
  }

  @Suppress("UNCHECKED_CAST")
  fun deserializeGroup(map: Map<String, ByteArray>): Map<String, Any> {
    val result = HashMap<String, Any>()
    // A decoded value that is itself a map is treated as a nested group and decoded again,
    // matching serializeGroup's layering.
    map.forEach { (key, value) ->
      deserialize(value)?.let { res ->
        result[key] = if (res is Map<*, *>) deserializeGroup(res as Map<String, ByteArray>) else res
      }
    }
    return result
  }

  fun serialize(o: Any): ByteArray? {
    return try {
      val byteArrayOutputStream = ByteArrayOutputStream()
      val objectOutputStream = ObjectOutputStream(byteArrayOutputStream)
      objectOutputStream.writeObject(o)
      byteArrayOutputStream.toByteArray()
    } catch (e: Exception) {
      errorHandler.invoke(e)
      null
    }
  }

  fun deserialize(bytes: ByteArray): Any? {
    return try {
      val byteArrayInputStream = ByteArrayInputStream(bytes)
      val objectInputStream = ObjectInputStream(byteArrayInputStream)
      objectInputStream.readObject()
    } catch (e: Exception) {
      errorHandler.invoke(e)
      null
    }
  }
}
