/*
 * Declares the GraphQL custom scalars as Apollo ScalarType constants, each pairing the schema's
 * type name with the Java class its values are read into.
 */
package com.sylatra.data.type;

import app.data.model.FormattedTextInfo;
import com.apollographql.apollo.api.ScalarType;

public enum CustomType implements ScalarType {
  ID {
    @Override
    public Class<?> javaType() {
      return String.class;
    }

    @Override
    public String typeName() {
      return "ID";
    }
  },


  LONG {
    @Override
    public Class<?> javaType() {
      return Long.class;
    }

    @Override
    public String typeName() {
      return "Long";
    }
  },


  /**
   * typeName keeps the schema's mixed-case spelling "I18nString", which differs from the constant
   * name, and lookups by type name depend on that exact text.
   */
  I18NSTRING {
    @Override
    public Class<?> javaType() {
      return String.class;
    }

    @Override
    public String typeName() {
      return "I18nString";
    }
  },


  DATETIME {
    @Override
    public Class<?> javaType() {
      return String.class;
    }

    @Override
    public String typeName() {
      return "DateTime";
    }
  },


  /**
   * FormattedText is the only scalar here mapped to a project class, FormattedTextInfo, rather
   * than a JDK type.
   */
  FORMATTEDTEXT {
    @Override
    public Class<?> javaType() {
      return FormattedTextInfo.class;
    }

    @Override
    public String typeName() {
      return "FormattedText";
    }
  },

  ;
}
