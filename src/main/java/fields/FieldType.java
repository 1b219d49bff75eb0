package fields;

/**
 * The kinds of field a library's sign-up form has; the code is the name under which the field's
 * value is sent to the server.
 */
public enum FieldType {
    IDENTIFICADOR("userId"),
    NOMBRE("name"),
    CORREO_ELECTRONICO("email"),
    CONTRASENNA("password"),
    IDENTIFICADOR_EXTERNO("externalId"),
    FECHA_NACIMIENTO("birthDate"),
    SEXO("gender"),
    SEXO_MINISTERIO_COLOMBIA("genderCo"),
    PAIS("country"),
    PAIS_ORIGEN("countryOfOrigin"),
    BIBLIOMETRO("bibliometro"),
    SANTIAGO("santiago"),
    AEROPUERTO("airport"),
    MALLBARRIOINDEPENDENCIA("mallBarrioIndependencia"),
    ATTACH_FILES("files"),
    POBLACION("town"),
    PROVINCIA("province"),
    DEPARTAMENTO("department"),
    AFILIADO("affiliate"),
    CENTRO("centre"),
    GRUPO_DEL_CURSO("courseGroup"),
    CICLO_FORMATIVO("trainingCycle"),
    CATEGORIA("category"),
    ROL("role"),
    CURSO("course"),
    PROVINCIA_MINISTERIO_COLOMBIA("provinceCo"),
    POBLACION_MINISTERIO_COLOMBIA("townCo"),
    CENTRO_MINISTERIO_COLOMBIA("centreCo"),
    REGION_DIBAM("region"),
    NACIONALIDAD_DIBAM("nationality"),
    INSTITUCION_DIBAM("institution"),
    ESCOLARIDAD_DIBAM("schooling"),
    LABORAL_DIBAM("occupation"),
    DIRECCION("address"),
    TIPO_DIRECCION("addressType"),
    CODIGO_POSTAL("postalCode"),
    OBSERVACIONES("comments");

    private final String code;

    FieldType(String code) {
        this.code = code;
    }

    public String getCode() {
        return code;
    }

    /** The type of this code; null for a code the app does not know. */
    public static FieldType fromCode(String code) {
        for (FieldType type : values()) {
            if (type.code.equals(code)) return type;
        }
        return null;
    }
}
