/*
 * Defines the user-facing validation messages as constants of one enum, Errors, where each
 * constant overrides getErrorName to return its own fixed text. Callers pick a constant and read
 * its message through getErrorName, and the enum holds no other state.
 */
package com.calrolin.utils.padajatham;

/**
 * Error Constants class contains Enums with value names
 */

public class ErrorConstants {

    /**
     * Enum to represent the validation error messages shown to the user
     */
    public enum Errors {
        /**
         * The ENTER_ messages ask the user for a value, while the NOT_VALID ones say a given value
         * was rejected; user name, first name, last name, email and mobile number each have one of
         * both kinds.
         */
        ENTER_USER_NAME {
            @Override
            public String getErrorName() {
                return "Enter user name";
            }
        },
        USERNAME_NOT_VALID {
            @Override
            public String getErrorName() {
                // The limits in this text (4 to 20 characters, letters and spaces, starting and
                // ending with a letter) are only words shown to the user, so editing them changes
                // only what the user reads.
                return "Only Alphabets and spaces are allowed. Should start and end with alphabets " +
                        "and length should be min 4 chars and max 20 chars";
            }
        },

        FIRST_NAME_NOT_VALID {
            @Override
            public String getErrorName() {
                return "FirstName not valid";
            }
        },

        LAST_NAME_NOT_VALID {
            @Override
            public String getErrorName() {
                return "LastName not valid";
            }
        },

        ENTER_LAST_NAME {
            @Override
            public String getErrorName() {
                return "Enter last name";
            }
        },

        PASSWORD_NOT_MATCHING {
            @Override
            public String getErrorName() {
                return "new password and confirm password are not matching";
            }
        },

        PASSWORD_NOT_VALID {
            @Override
            public String getErrorName() {
                return "Password is invalid.Alphabets, Numerics and special characters (!@#$%^&) allowed. Should start with alphanumerics," +
                        " contain atleast 1 alphabet, 1 numeric and 1 special character";
            }
        },

        ENTER_EMAIL_ID {
            @Override
            public String getErrorName() {
                return "Enter Email";
            }
        },


        EMAIL_NOT_VALID {
            @Override
            public String getErrorName() {
                return "Email not valid";
            }
        },


        MOBILE_NO_VALID {
            @Override
            public String getErrorName() {
                // Although its name lacks NOT, this constant holds the invalid-number message,
                // with the 8-to-10-character length rule written into the text.
                return "MobileNumber not valid . Min and Max length should be 8 and 10 respectively.";
            }
        },

        ENTER_MOBILE_NUMBER {
            @Override
            public String getErrorName() {
                return "Enter mobile number";
            }
        },

        ENTER_FIRST_NAME {
            @Override
            public String getErrorName() {
                // The semicolon ends the constant list; because getErrorName is abstract, any new
                // constant must supply its own body or the enum will not compile.
                return "Enter first name";
            }
        };

        /**
         * @return string representing error name
         */
        public abstract String getErrorName();
    }
}
