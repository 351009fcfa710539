package com.pelvilia.CharacterClient.student.model;

import com.pelvilia.CharacterClient.base.BaseEntity;

/**
 * Holds app version data: version name, version code, download URL and update description.
 */
public class VersionEntity extends BaseEntity {

    public VersionData data;

    public static class VersionData {

        public String androidVersion;
        /**
         * The version code is a string, so it must be parsed to a number before comparing
         * versions.
         */
        public String androidVersionCode;
        public String androidURL;
        public String updateDesc;
    }
}
